/*
 * Builds a new jxl format object on every call, so adjusting one format never changes cells that
 * were given another. The WriteException declared by the WritableCellFormat setters is passed on
 * to the caller.
 */
package com.bp.rpueyo.common.utils.data;

import jxl.CellView;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * Formatos de celda de los listados xls.
 */
public class CellFormatUtils {

	/**
	 * jxl applies a CellView to a whole column through WritableSheet.setColumnView. With autosize
	 * on, that column is widened to fit its content.
	 */
	public CellView cellViewAutoSize() {
		CellView autoSize = new CellView();
		autoSize.setAutosize(true);
		return autoSize;
	}

	//fondo azul con todos los bordes
	public WritableCellFormat cellFormatBlueBorderAll() throws WriteException {
		WritableCellFormat format = new WritableCellFormat();
		format.setBackground(Colour.LIGHT_BLUE);
		format.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format;
	}

	//fuente del tamaño indicado con todos los bordes
	public WritableCellFormat cellFormatBorderAll(int size) throws WriteException {
		WritableCellFormat format = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, size));
		format.setBorder(Border.ALL, BorderLineStyle.THIN);
		return format;
	}
}
