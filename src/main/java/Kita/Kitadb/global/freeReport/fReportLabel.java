package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.global.gt;

import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.ui.FloatDimension;

/**
 * Ein Text im Kopf oder Fuss eines fReport, ueber die ganze Seitenbreite, links, rechts oder mittig.
 */
public class fReportLabel {
	/** Schriftgroesse, mit der fReport die Hoehe des Report-Kopfs berechnet */
	public static int schriftgroesse = 10;

	/** 0 = posY in Prozent der Seitenhoehe, 1 = posY Abstand unter dem vorherigen Element, 2 = horizontale Linie */
	public int typ = 0;
	public int posY = 0;
	public int fontSize = schriftgroesse;
	public String text = "";
	/** zweiter Text, rechtsbuendig in derselben Zeile (nur im Report-Fuss) */
	public String text2 = null;
	public int ausrichtung = fReport.AUSRICHTUNG_LINKS;

	public fReportLabel(String text, int posY, int typ) {
		this.text = text;
		this.posY = posY;
		this.typ = typ;
	}

	public LabelElementFactory getLabelElementFactory() {
		// typ 0: Prozent der Seitenhoehe, sonst Punkte
		int y = posY;
		if (typ == 0) {
			y = posY * fReport.gesamthoehe / 100;
		}
		LabelElementFactory f = new LabelElementFactory();
		f.setText(text);
		f.setFontSize(fontSize);
		f.setAbsolutePosition(new Point2D.Float(0, y));
		f.setMinimumSize(new FloatDimension(fReport.gesamtbreite, getAnzahlZeilen() * (fontSize + 2)));
		f.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		f.setVerticalAlignment(ElementAlignment.TOP);
		return f;
	}

	public int getAnzahlZeilen() {
		return gt.getAnzahlZeilen(text);
	}

	public String toString() {
		return "fReportLabel typ=" + typ + " posY=" + posY + " fontSize=" + fontSize + " text=" + text;
	}
}
