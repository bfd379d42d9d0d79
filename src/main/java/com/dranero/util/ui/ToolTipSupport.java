package com.dranero.util.ui;

import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * Hover tooltips for content viewers whose label provider implements ITooltipProvider.
 */
public class ToolTipSupport {

	/**
	 * Activate tooltip support for given content viewer. The set label provider 
	 * of the viewer has to implement ITooltipProvider.
	 * @param tv
	 */
	public static void activateToolTips(ContentViewer tv) {
		// The handler is kept reachable by the listeners it registers on the control.
		ContentViewerToolTipHandler tth = new ContentViewerToolTipHandler(tv);
		tth.activateHoverHelp(((Viewer) tv).getControl());
	}

	/**
	 * One tip shell per viewer. It is created hidden up front and disposed together with the
	 * viewer's control.
	 */
	protected static class ContentViewerToolTipHandler implements DisposeListener {

		private Shell parentShell;
		Shell tipShell;
		Label tipLabelImage;
		Label tipLabelText;

		Widget tipWidget; // widget this tooltip is hovering over

		Point tipPosition; // the position being hovered over

		ContentViewer contentViewer;

		/**
		 * Creates a new tooltip handler
		 * @param cv the content viewer the tooltip appears in
		 */
		public ContentViewerToolTipHandler(ContentViewer cv) {
			contentViewer = cv;
			Shell parent = ((Viewer) cv).getControl().getShell();
			((Widget) ((Viewer) cv).getControl()).addDisposeListener(this);
			final Display display = parent.getDisplay();
			this.parentShell = parent;

			tipShell = new Shell(parent, SWT.ON_TOP);
			GridLayout gridLayout = new GridLayout();
			// Two columns: the image label first, then the text label.
			gridLayout.numColumns = 2;
			gridLayout.marginWidth = 1;
			gridLayout.marginHeight = 1;
			tipShell.setLayout(gridLayout);
			tipShell.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));

			tipLabelImage = new Label(tipShell, SWT.NULL);
			tipLabelImage.setForeground(display
				.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
			tipLabelImage
				.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			tipLabelImage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_CENTER));

			tipLabelText = new Label(tipShell, SWT.NULL);
			tipLabelText.setForeground(display
				.getSystemColor(SWT.COLOR_INFO_FOREGROUND));
			tipLabelText
				.setBackground(display.getSystemColor(SWT.COLOR_INFO_BACKGROUND));
			tipLabelText
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
					| GridData.VERTICAL_ALIGN_CENTER));
		}

		public void activateHoverHelp(final Control control) {
			/**
			 * Hides the tooltip when the mouse is pressed.
			 */
			control.addMouseListener(new MouseAdapter() {
				// Any mouse press over the control hides the tip.
				public void mouseDown(MouseEvent e) {
					if (tipShell.isVisible())
						tipShell.setVisible(false);
				}
			});
			/**
			 * Listen to mouse track events to determine when to show the tooltip
			 */
			control.addMouseTrackListener(new MouseTrackAdapter() {
				public void mouseExit(MouseEvent e) {
					if (tipShell.isVisible()) {
						tipShell.setVisible(false);
					}
					// Clearing this lets the same item show its tip again after the mouse
					// re-enters.
					tipWidget = null;
				}

				// The label provider is checked on every hover, so a provider set later is
				// honoured.
				public void mouseHover(MouseEvent event) {
					// get the appropriate help text given the tip position
					IBaseLabelProvider blp = contentViewer.getLabelProvider();
					ITooltipProvider ttp = null;
					if (blp instanceof ITooltipProvider)
						ttp = (ITooltipProvider) blp;
					else
						return;

					Point pt = new Point(event.x, event.y);
					Widget widget = event.widget;
					// For toolbars, tables and trees the item under the pointer replaces the
					// widget, so the tip follows items. It becomes null when the point is over no
					// item.
					if (widget instanceof ToolBar) {
						ToolBar w = (ToolBar) widget;
						widget = w.getItem(pt);
					}
					if (widget instanceof Table) {
						Table w = (Table) widget;
						widget = w.getItem(pt);
					}
					if (widget instanceof Tree) {
						Tree w = (Tree) widget;
						widget = w.getItem(pt);
					}

					if (widget == null) {
						tipShell.setVisible(false);
						tipWidget = null;
						return;
					}
					// Hovering the same item again leaves the current tip as it is.
					if (widget == tipWidget)
						return;
					// Set before the text check, so an item without text is not asked again until
					// another item is hovered or the mouse exits.
					tipWidget = widget;
					Object widgetData = widget.getData();
					String text = ttp.getTooltipText(widgetData);
					if (text == null || text.length() == 0)
						return;
					// The mouse point is relative to the control, but the shell needs display
					// coordinates.
					tipPosition = control.toDisplay(pt);

					tipLabelText.setText(text);
					// The image label is always cleared, so only text is shown.
					tipLabelImage.setImage(null);
					// Packs before positioning so the clamp uses the real tip size.
					tipShell.pack();

					// calculate top left coordinate
					setHoverLocation(tipShell, tipPosition);
					tipShell.setVisible(true);
				}
			});
		}

		/**
		 * Sets the location for a hovering shell
		 * @param shell the object that is to hover
		 * @param position the position of a widget to hover over
		 */
		final void setHoverLocation(Shell shell, Point position) {
			// Places the tip 16 pixels below the pointer and keeps it inside the display. Example:
			// display 1920 wide, tip 300 wide, pointer x 1800 gives x = min(1800, 1620) = 1620.
			Rectangle displayBounds = shell.getDisplay().getBounds();
			Rectangle shellBounds = shell.getBounds();
			shellBounds.x = Math.max(Math.min(position.x, displayBounds.width
				- shellBounds.width), 0);
			shellBounds.y = Math.max(Math.min(position.y + 16, displayBounds.height
				- shellBounds.height), 0);
			shell.setBounds(shellBounds);
		}

		public void widgetDisposed(DisposeEvent e) {
			tipShell.dispose();
		}

	}

}
