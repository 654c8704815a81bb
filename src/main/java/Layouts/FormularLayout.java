/*
 * Lays out a container's children as label–field pairs, taken in child order: even indexes are
 * labels and the next odd index is their field. preferredLayoutSize and layoutContainer walk the
 * pairs the same way and skip the same hidden rows, so the reported height matches the rows
 * actually placed. The add and remove callbacks keep no state, because the children are read from
 * the parent on each call.
 */
package Layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Two-column form: the components are added in pairs label, field. The label gets labelWidth, the
 * field the rest of the width; every row has rowHeight, rows are rowGap apart. A row whose two
 * components are both invisible takes no space.
 */
public class FormularLayout implements LayoutManager {
	private int labelWidth = 100;
	private int rowHeight = 22;
	private int rowGap = 5;
	private final int gap = 5;

	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public void setRowGap(int rowGap) {
		this.rowGap = rowGap;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Component[] c = parent.getComponents();
		int rows = 0;
		int fieldWidth = 0;
		for (int i = 0; i < c.length; i += 2) {
			// With an odd number of children the last label has no field but still gets a row.
			Component field = i + 1 < c.length ? c[i + 1] : null;
			if (!isVisible(c[i], field))
				continue;
			rows++;
			if (field != null)
				fieldWidth = Math.max(fieldWidth, field.getPreferredSize().width);
		}
		Insets in = parent.getInsets();
		// Gaps only lie between rows; for example, 3 visible rows with the defaults give 3*22 +
		// 2*5 = 76.
		int height = rows == 0 ? 0 : rows * rowHeight + (rows - 1) * rowGap;
		return new Dimension(in.left + labelWidth + gap + fieldWidth + in.right, in.top + height + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		int fieldX = in.left + labelWidth + gap;
		// Fields stretch to the parent's right inset; a parent narrower than the label column
		// gives them width 0 instead of a negative width.
		int fieldWidth = Math.max(0, parent.getWidth() - in.right - fieldX);
		int y = in.top;
		Component[] c = parent.getComponents();
		for (int i = 0; i < c.length; i += 2) {
			Component field = i + 1 < c.length ? c[i + 1] : null;
			if (!isVisible(c[i], field))
				continue;
			c[i].setBounds(in.left, y, labelWidth, rowHeight);
			if (field != null)
				field.setBounds(fieldX, y, fieldWidth, rowHeight);
			y += rowHeight + rowGap;
		}
	}

	private static boolean isVisible(Component label, Component field) {
		return label.isVisible() || (field != null && field.isVisible());
	}
}
