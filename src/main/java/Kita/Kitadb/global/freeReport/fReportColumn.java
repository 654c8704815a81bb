/*
 * Describes one report column and builds the two JFreeReport element factories for it: a bold
 * heading label, and a text field bound to the TableModel column. Both are sized from the same
 * percentage width and aligned the same way.
 */
package Kita.Kitadb.global.freeReport;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.ui.FloatDimension;

/**
 * Eine Spalte eines fReport: Ueberschrift, Spaltenname im TableModel und Breite in Prozent der Seitenbreite.
 */
public class fReportColumn {
	/** Ueberschrift */
	public String name;
	/** Spaltenname im TableModel der Tabelle */
	public String feldname;
	public int breiteProzent;
	public int ausrichtung = fReport.AUSRICHTUNG_LINKS;

	public fReportColumn(String name, String feldname, int breiteProzent) {
		this.name = name;
		this.feldname = feldname;
		this.breiteProzent = breiteProzent;
	}

	/**
	 * Converts the percentage into report units; for example, 25 percent of a total width of 400
	 * gives 100.
	 */
	private float getBreite() {
		return breiteProzent * fReport.gesamtbreite / 100;
	}

	public LabelElementFactory getLabelElementFactory(int startX, int y) {
		LabelElementFactory f = new LabelElementFactory();
		f.setText(name);
		f.setFontSize(fReportLabel.schriftgroesse);
		f.setBold(Boolean.TRUE);
		f.setAbsolutePosition(new Point2D.Float(startX, y));
		// The height is one line: the font size plus two.
		f.setMinimumSize(new FloatDimension(getBreite(), fReportLabel.schriftgroesse + 2));
		f.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		f.setVerticalAlignment(ElementAlignment.TOP);
		return f;
	}

	public TextFieldElementFactory getTextFieldElementFactory(int startX) {
		TextFieldElementFactory f = new TextFieldElementFactory();
		f.setName(feldname);
		f.setFieldname(feldname);
		f.setColor(Color.BLACK);
		f.setFontSize(fReportLabel.schriftgroesse);
		// The y coordinate is always 0, so the field sits at the top of its band; only the
		// horizontal start is passed in.
		f.setAbsolutePosition(new Point2D.Float(startX, 0));
		f.setMinimumSize(new FloatDimension(getBreite(), fReportLabel.schriftgroesse + 2));
		f.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
		f.setVerticalAlignment(ElementAlignment.MIDDLE);
		// Null values are printed as nothing rather than as a null marker.
		f.setNullString("");
		return f;
	}
}
