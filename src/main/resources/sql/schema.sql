-- Schema der Datenbank kita, von tableUpdateKl.update bei jedem Start ausgeführt: legt fehlende
-- Tabellen an und füllt die Zeilen, die das Programm braucht. Jede Anweisung endet mit ";" am
-- Zeilenende; "--" leitet einen Kommentar bis zum Zeilenende ein. Läuft mit sql_mode=''.

CREATE TABLE IF NOT EXISTS v_kontakte (
  id               INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontaktnr        VARCHAR(20)  NOT NULL DEFAULT '',
  orderkontaktnr   VARCHAR(20)  NOT NULL DEFAULT '',
  mitglied         TINYINT      NOT NULL DEFAULT 0,
  allgemein        TINYINT      NOT NULL DEFAULT 0,
  spender          TINYINT      NOT NULL DEFAULT 0,
  idanrede         INT          NOT NULL DEFAULT 0,
  anredetext       VARCHAR(100) NOT NULL DEFAULT '',
  firma            VARCHAR(100) NOT NULL DEFAULT '',
  vorname          VARCHAR(100) NOT NULL DEFAULT '',
  name             VARCHAR(100) NOT NULL DEFAULT '',
  idfunktion       INT          NOT NULL DEFAULT 0,
  strasse          VARCHAR(100) NOT NULL DEFAULT '',
  plz              VARCHAR(10)  NOT NULL DEFAULT '',
  ort              VARCHAR(100) NOT NULL DEFAULT '',
  tel              VARCHAR(50)  NOT NULL DEFAULT '',
  fax              VARCHAR(50)  NOT NULL DEFAULT '',
  handy            VARCHAR(50)  NOT NULL DEFAULT '',
  mail             VARCHAR(150) NOT NULL DEFAULT '',
  homepage         VARCHAR(150) NOT NULL DEFAULT '',
  inhaber          VARCHAR(100) NOT NULL DEFAULT '',
  bank             VARCHAR(100) NOT NULL DEFAULT '',
  konto            VARCHAR(34)  NOT NULL DEFAULT '',
  blz              VARCHAR(20)  NOT NULL DEFAULT '',
  iban             VARCHAR(34)  NOT NULL DEFAULT '',
  bic              VARCHAR(11)  NOT NULL DEFAULT '',
  mandatReferenz   VARCHAR(35)  NOT NULL DEFAULT '',
  mandatdatum      DATE         NOT NULL DEFAULT '0000-00-00',
  geburtstag       DATE         NOT NULL DEFAULT '0000-00-00',
  eintrittsdatum   DATE         NOT NULL DEFAULT '0000-00-00',
  datum_austritt   DATE         NOT NULL DEFAULT '0000-00-00',
  vertragsnr       VARCHAR(50)  NOT NULL DEFAULT '',
  vertragsbeginn   DATE         NOT NULL DEFAULT '0000-00-00',
  vertragsende     DATE         NOT NULL DEFAULT '0000-00-00',
  beitragsklasse   INT          NOT NULL DEFAULT 0,
  aufnahmegebuehr  DECIMAL(15,2) NOT NULL DEFAULT 0,
  idzahlungsart    INT          NOT NULL DEFAULT 0,
  kategorie        INT          NOT NULL DEFAULT 0,
  zusatz1          VARCHAR(255) NOT NULL DEFAULT '',
  zusatz2          VARCHAR(255) NOT NULL DEFAULT '',
  zusatz3          VARCHAR(255) NOT NULL DEFAULT '',
  zusatz4          VARCHAR(255) NOT NULL DEFAULT '',
  foto             VARCHAR(255) NOT NULL DEFAULT '',
  bemerkung        TEXT
);

CREATE TABLE IF NOT EXISTS v_beitragsklassen (
  id           INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung  VARCHAR(100)  NOT NULL DEFAULT '',
  betrag       DECIMAL(15,2) NOT NULL DEFAULT 0,
  zahlung      INT           NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS v_beitraege (
  id           INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mitgliedsid  INT NOT NULL DEFAULT 0,
  jahr         INT NOT NULL DEFAULT 0,
  b1  DECIMAL(15,2) NOT NULL DEFAULT 0, b2  DECIMAL(15,2) NOT NULL DEFAULT 0,
  b3  DECIMAL(15,2) NOT NULL DEFAULT 0, b4  DECIMAL(15,2) NOT NULL DEFAULT 0,
  b5  DECIMAL(15,2) NOT NULL DEFAULT 0, b6  DECIMAL(15,2) NOT NULL DEFAULT 0,
  b7  DECIMAL(15,2) NOT NULL DEFAULT 0, b8  DECIMAL(15,2) NOT NULL DEFAULT 0,
  b9  DECIMAL(15,2) NOT NULL DEFAULT 0, b10 DECIMAL(15,2) NOT NULL DEFAULT 0,
  b11 DECIMAL(15,2) NOT NULL DEFAULT 0, b12 DECIMAL(15,2) NOT NULL DEFAULT 0,
  KEY idx_beitraege_mitglied_jahr (mitgliedsid, jahr)
);

CREATE TABLE IF NOT EXISTS v_config (
  id               INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  dtausname        VARCHAR(70)  NOT NULL DEFAULT '',
  dtauskonto       VARCHAR(34)  NOT NULL DEFAULT '',
  dtausblz         VARCHAR(20)  NOT NULL DEFAULT '',
  dtausverwendung  VARCHAR(255) NOT NULL DEFAULT '',
  sepa_iban        VARCHAR(34)  NOT NULL DEFAULT '',
  sepa_bic         VARCHAR(11)  NOT NULL DEFAULT '',
  sepa_ident       VARCHAR(35)  NOT NULL DEFAULT '',
  sepa_ref         VARCHAR(35)  NOT NULL DEFAULT '',
  sepa_default     TINYINT      NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS v_mtgl_kategorie (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS v_mtgl_zusatzfeld (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
);

-- upper-case name exactly as in the code (matters on Linux unless lower_case_table_names=1)
CREATE TABLE IF NOT EXISTS V_ZUWENDUNGSBESCHEID (
  id                      INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  aussteller              TEXT,
  zuwender                TEXT,
  zweck                   TEXT,
  betrag                  DECIMAL(15,2) NOT NULL DEFAULT 0,
  betrag_in_buchstaben    VARCHAR(255) NOT NULL DEFAULT '',
  tag_der_zuwendung       DATE NULL,
  nicht_CheckBox          TINYINT NOT NULL DEFAULT 1,
  finanzamt               VARCHAR(100) NOT NULL DEFAULT '',
  finanzamt2              VARCHAR(100) NOT NULL DEFAULT '',
  stnr                    VARCHAR(50)  NOT NULL DEFAULT '',
  stnr2                   VARCHAR(50)  NOT NULL DEFAULT '',
  vom                     DATE NULL,
  vom2                    DATE NULL,
  verlaengerungszeitraum  VARCHAR(100) NOT NULL DEFAULT '',
  bestaetigung            TINYINT NOT NULL DEFAULT 0,
  datum                   DATE NULL,
  ort                     VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS c_anreden (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS c_funktion (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS c_zahlungsweise (
  id INT NOT NULL PRIMARY KEY,
  bezeichnung VARCHAR(50) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS k_kontoart (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS k_buchungskonten (
  id            INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontonr       INT NOT NULL DEFAULT 0,
  bezeichnung   VARCHAR(100) NOT NULL DEFAULT '',
  kontoart      INT NOT NULL DEFAULT 0,
  tmpeinnahmen  DECIMAL(15,2) NOT NULL DEFAULT 0,
  tmpeinmwst    DECIMAL(15,2) NOT NULL DEFAULT 0,
  tmpausgaben   DECIMAL(15,2) NOT NULL DEFAULT 0,
  tmpausmwst    DECIMAL(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS k_bestandskonten (
  id           INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  kontonr      INT NOT NULL DEFAULT 0,
  bezeichnung  VARCHAR(100) NOT NULL DEFAULT '',
  startstand   DECIMAL(15,2) NOT NULL DEFAULT 0,
  tmpstand     DECIMAL(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS k_buchungen (
  id             INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  nr             INT NOT NULL DEFAULT 0,
  datum          DATE NOT NULL DEFAULT '0000-00-00',
  text           VARCHAR(255) NOT NULL DEFAULT '',
  an             VARCHAR(255) NOT NULL DEFAULT '',
  brutto         DECIMAL(15,2) NOT NULL DEFAULT 0,
  netto          DECIMAL(15,2) NOT NULL DEFAULT 0,
  mwst           DECIMAL(15,2) NOT NULL DEFAULT 0,
  mwstprozent    DECIMAL(5,2)  NOT NULL DEFAULT 0,
  buchungskonto  INT NOT NULL DEFAULT 0,
  bestandskonto  INT NOT NULL DEFAULT 0,
  KEY idx_buchungen_datum (datum)
);

CREATE TABLE IF NOT EXISTS k_umbuchung (
  id      INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  von     INT NOT NULL DEFAULT 0,
  nach    INT NOT NULL DEFAULT 0,
  datum   DATE NOT NULL DEFAULT '0000-00-00',
  betrag  DECIMAL(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS k_temp_kontoauszug (
  id            INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  datum         DATE NOT NULL DEFAULT '0000-00-00',
  buchungstext  VARCHAR(600) NOT NULL DEFAULT '',
  betrag        DECIMAL(15,2) NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS k_verbindlichkeiten (
  id            INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  datum         DATE NOT NULL DEFAULT '0000-00-00',
  name          VARCHAR(100) NOT NULL DEFAULT '',
  beschreibung  VARCHAR(255) NOT NULL DEFAULT '',
  betrag        DECIMAL(15,2) NOT NULL DEFAULT 0,
  mwst          DECIMAL(15,2) NOT NULL DEFAULT 0,
  mwstprozent   DECIMAL(5,2)  NOT NULL DEFAULT 0,
  status        INT NOT NULL DEFAULT 0,          -- 0 offen, 1 bezahlt, 2 storniert
  statusdatum   DATE NOT NULL DEFAULT '0000-00-00'
);

CREATE TABLE IF NOT EXISTS k_steuerart (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS i_inventar (
  id                 INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  inventarnr         INT NOT NULL DEFAULT 0,
  bezeichnung        VARCHAR(100) NOT NULL DEFAULT '',
  hersteller         VARCHAR(100) NOT NULL DEFAULT '',
  seriennr           VARCHAR(100) NOT NULL DEFAULT '',
  anzahl             INT NOT NULL DEFAULT 0,
  anschaffungspreis  DECIMAL(15,2) NOT NULL DEFAULT 0,
  anschaffungsart    INT NOT NULL DEFAULT 0,
  inventargruppe     INT NOT NULL DEFAULT 0,
  standort           INT NOT NULL DEFAULT 0,
  anschaffungsdatum  DATE NOT NULL DEFAULT '0000-00-00',
  inventurdatum      DATE NOT NULL DEFAULT '0000-00-00',
  wartungsdatum      DATE NOT NULL DEFAULT '0000-00-00',
  naechstewartung    DATE NOT NULL DEFAULT '0000-00-00',
  bemerkungen        TEXT
);
CREATE TABLE IF NOT EXISTS i_c_inventargruppe  (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100) NOT NULL DEFAULT '');
CREATE TABLE IF NOT EXISTS i_c_anschaffungsart (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100) NOT NULL DEFAULT '');
CREATE TABLE IF NOT EXISTS i_c_standort        (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100) NOT NULL DEFAULT '');

CREATE TABLE IF NOT EXISTS vereinsdaten (
  vereinnr         INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name1            VARCHAR(100) NOT NULL DEFAULT '',
  name2            VARCHAR(100) NOT NULL DEFAULT '',
  name3            VARCHAR(100) NOT NULL DEFAULT '',
  anredenr         INT NOT NULL DEFAULT 0,
  ansprechpartner  VARCHAR(100) NOT NULL DEFAULT '',
  strasse          VARCHAR(100) NOT NULL DEFAULT '',
  plz              VARCHAR(10)  NOT NULL DEFAULT '',
  ort              VARCHAR(100) NOT NULL DEFAULT '',
  steuernummer     VARCHAR(50)  NOT NULL DEFAULT '',
  fest             VARCHAR(50)  NOT NULL DEFAULT '',
  Foto             VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS bank (
  banknr       INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bank         VARCHAR(100) NOT NULL DEFAULT '',
  blz          VARCHAR(20)  NOT NULL DEFAULT '',
  kontonummer  VARCHAR(34)  NOT NULL DEFAULT '',
  iban         VARCHAR(34)  NOT NULL DEFAULT '',
  bic          VARCHAR(11)  NOT NULL DEFAULT '',
  kitaid       INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS plz (
  id   INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  plz  VARCHAR(5)   NOT NULL DEFAULT '',
  ort  VARCHAR(100) NOT NULL DEFAULT '',
  KEY idx_plz (plz)
);

CREATE TABLE IF NOT EXISTS dtaus_liste (
  id           INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  mitgliedsnr  VARCHAR(20)  NOT NULL DEFAULT '',
  name         VARCHAR(100) NOT NULL DEFAULT '',
  konto        VARCHAR(34)  NOT NULL DEFAULT '',   -- holds the IBAN
  blz          VARCHAR(20)  NOT NULL DEFAULT '',   -- holds the BIC
  bank         VARCHAR(100) NOT NULL DEFAULT '',
  rechnungsnr  VARCHAR(140) NOT NULL DEFAULT '',   -- holds free purpose text
  betrag       DECIMAL(15,2) NOT NULL DEFAULT 0,
  datum        DATE NOT NULL DEFAULT '0000-00-00'
);

-- Benutzer (loginDLG) und ihre Rechte je Modul (accesManager; groupid = usr_groups.id)
CREATE TABLE IF NOT EXISTS usr_accounts (
  ID        INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name      VARCHAR(50)  NOT NULL DEFAULT '',
  passwort  VARCHAR(255) NOT NULL DEFAULT ''
);
CREATE TABLE IF NOT EXISTS usr_access (
  ID         INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  userid     INT NOT NULL DEFAULT 0,
  groupid    INT NOT NULL DEFAULT 0,
  lesen      TINYINT NOT NULL DEFAULT 0,
  schreiben  TINYINT NOT NULL DEFAULT 0,
  loeschen   TINYINT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS usr_groups (
  id INT NOT NULL PRIMARY KEY,
  bezeichnung VARCHAR(50) NOT NULL DEFAULT ''
);

-- Einstellungen (Kita.Kitadb.global.config): Bereich, Schlüssel -> Wert
CREATE TABLE IF NOT EXISTS config (
  id            INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bereich       VARCHAR(100) NOT NULL DEFAULT '',   -- e.g. 'global_version'
  schluessel    VARCHAR(100) NOT NULL DEFAULT '',   -- 'maxaufrufe', 'dtausFile', 'Zuwendungszweck'
  wert          TEXT,
  beschreibung  VARCHAR(255) NOT NULL DEFAULT '',
  UNIQUE KEY uq_config (bereich, schluessel)
);

-- ------------------------------------------------------------ seed rows the code needs
INSERT IGNORE INTO c_zahlungsweise (id, bezeichnung) VALUES
  (1,'monatlich'),(2,'vierteljährlich'),(3,'halbjährlich'),(4,'jährlich');            -- inner joins
INSERT INTO v_config (id) SELECT 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM v_config); -- UPDATE … WHERE 1=1
INSERT INTO k_kontoart (id, bezeichnung) SELECT 1, 'Einnahmen/Ausgaben' FROM DUAL
  WHERE NOT EXISTS (SELECT 1 FROM k_kontoart);                                        -- setSelectedIndex(0)
INSERT IGNORE INTO usr_groups (id, bezeichnung) VALUES
  (1,'Einstellungen'),(2,'Online'),(3,'Dokumente'),(4,'Daten'),(5,'Verwaltung'),(6,'Grunddaten'); -- = repairDB
INSERT IGNORE INTO v_mtgl_zusatzfeld (id, bezeichnung) VALUES
  (1,'Zusatz 1'),(2,'Zusatz 2'),(3,'Zusatz 3'),(4,'Zusatz 4');                         -- gdb saves by id 1..4
-- usr_accounts stays EMPTY (a row there forces the login dialog, kitamain.java:109-127).
