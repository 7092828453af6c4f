package com.bp.rpueyo.webapp.service.outfile;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Builds PDF listings with iText: a bold header line, an underlined title, then a six-column table
 * whose first row repeats on every page.
 */
public class GeneratorFileListService {

	/**
	 * cabecera must have six entries to match the six widths below, and each row built by
	 * buildFilas always has six cells.
	 */
	public static void generarFicheroListClientes(String[] cabecera, Map<Integer,String[]> lstRegistros, String presentador, String fecha, String titulo, String pathNombreFichero) throws FileNotFoundException, DocumentException{
		Document document=new Document();//this creates new Document
        PdfWriter.getInstance(document,new FileOutputStream(pathNombreFichero));//this generates PDF file 
        document.open();
        
        PdfPTable tabla = new PdfPTable (cabecera.length);//this creates table with the number of columns 
        tabla.setHeaderRows(1);//this sets that first row is a header 
        tabla.setWidthPercentage(100);//sets the table width to be 100 percent of the page 
        // Widths are relative: 150+150+450+300+150+150 = 1350, so the third column gets 450/1350,
        // one third of the page width.
        tabla.setWidths(new float[]{150,150,450,300,150,150});//sets the width for each column
		
        //pintamos las cabeceras
        buildCabeceraColumnas(tabla, cabecera);
        //pintamos los registros
		buildFilas(tabla, lstRegistros);
		// The table is built first, but the document prints in add order, so the header and title
		// appear above it on the first page only.
		document.add(buildHead(presentador,fecha));
		document.add(buildTitulo(titulo));
		document.add(tabla);
		document.close();
	}
	
	public static void generarFicheroListAdeudos(String[] cabecera, Map<Integer,String[]> lstRegistros, String presentador, String fecha, String titulo, String pathNombreFichero, String importeTotal) throws FileNotFoundException, DocumentException{
		Document document=new Document();//this creates new Document
        PdfWriter.getInstance(document,new FileOutputStream(pathNombreFichero));//this generates PDF file 
        document.open();
        
        PdfPTable tabla = new PdfPTable (cabecera.length);//this creates table with the number of columns 
        tabla.setHeaderRows(1);//this sets that first row is a header 
        tabla.setWidthPercentage(100);//sets the table width to be 100 percent of the page 
        // 100+260+400+300+200+150 = 1410, so the third column gets about 28% of the width.
        tabla.setWidths(new float[]{100,260,400,300,200,150});//sets the width for each column
		
        //pintamos las cabeceras
        buildCabeceraColumnas(tabla, cabecera);
		//pintamos los registros
		buildFilas(tabla, lstRegistros);
		
		document.add(buildHead(presentador,fecha));
		document.add(buildTitulo(titulo));
		document.add(tabla);
		// Added after the table, so the total prints below the last row.
		document.add(buildPresentadorTotal(importeTotal));
		document.close();
	}
	
	
	
	
	/**
	 * Header and total phrases use an 18pt leading.
	 */
	private static Phrase buildHead(String presentador, String fecha){
		String pres = "PRESENTADOR: "+presentador;
		String f = "FECHA: "+fecha;
		Phrase p = new Phrase(18f,new Chunk(pres+ " - "+f + "\n", FontFactory.getFont("Helvetica",10,Font.BOLD)));
		return p;
	}
	
	private static Phrase buildPresentadorTotal(String importetotal){
		String mensaje = "IMPORTE TOTAL PRESENTADO: "+importetotal;
		Phrase p = new Phrase(18f,new Chunk(mensaje, FontFactory.getFont("Helvetica",10,Font.BOLD)));
		return p;
	}
	
	private static Phrase buildTitulo(String titulo){
		Phrase p = new Phrase(18f,new Chunk(titulo, FontFactory.getFont("Helvetica",8,Font.UNDERLINE)));
		return p;
	}
	
	/**
	 * Must run before buildFilas, so these cells fill the row that setHeaderRows(1) repeats on
	 * each page.
	 */
	private static void buildCabeceraColumnas(PdfPTable tabla, String[] cabecera){
		for (String columnTitle : cabecera) {//this loop fills the header with the strings of the list
		        tabla.addCell(columnTitle);//this adds the cell with a header string to the table
		}
	}
	
	/**
	 * Looks rows up by key 0..size-1, so keys must run from 0 with no gaps; a missing key gives a
	 * null array and a NullPointerException. Rows go straight into getRows() instead of through
	 * addCell.
	 */
	private static void buildFilas(PdfPTable table, Map<Integer,String[]> lstRegistros){
		PdfPCell cell = null;
		PdfPRow row = null;
		PdfPCell[] cells = null;
		Phrase phrase = null;
		
		 for (int i = 0; i < lstRegistros.size(); i++) {//this sets how many rows with text we have
		    	
		        	// A banner row uses only element 0, so its array may have length 1. Both
		        	// prefixes are checked because "TOTAL ORDENANTE" does not start with
		        	// "ORDENANTE".
		        	if(lstRegistros.get(i)[0].isEmpty() || lstRegistros.get(i)[0].startsWith("ORDENANTE") || lstRegistros.get(i)[0].startsWith("TOTAL ORDENANTE")){
		        		Font rowFont = new Font();
		        		rowFont.setSize(8);
		        		phrase = new Phrase(lstRegistros.get(i)[0], rowFont);
		    			cell = new PdfPCell(phrase);//grey cell spanning the whole row
		    			cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
		    			PdfPCell cell1 = new PdfPCell(new Phrase("", rowFont));
		    			cell1.setBackgroundColor(BaseColor.LIGHT_GRAY);
		    			PdfPCell cell2 = new PdfPCell(new Phrase("", rowFont));
		    			cell2.setBackgroundColor(BaseColor.LIGHT_GRAY);
		    			PdfPCell cell3 = new PdfPCell(new Phrase("", rowFont));
		    			cell3.setBackgroundColor(BaseColor.LIGHT_GRAY);
		    			PdfPCell cell4 = new PdfPCell(new Phrase("", rowFont));
		    			cell4.setBackgroundColor(BaseColor.LIGHT_GRAY);
		    			PdfPCell cell5 = new PdfPCell(new Phrase("", rowFont));
		    			cell5.setBackgroundColor(BaseColor.LIGHT_GRAY);
		    			// The first cell spans all six columns, but the array still holds one
		    			// entry per column.
		    			cell.setColspan(6);
		    			cells = new PdfPCell[] {cell,cell1,cell2,cell3,cell4,cell5};
		    			row = new PdfPRow(cells);
		        	} else {
			        	// Data rows read elements 0 to 5, so their arrays need at least six
			        	// entries or an ArrayIndexOutOfBoundsException is thrown.
			        	Font rowFont = new Font();
			    		rowFont.setSize(6);
			    		PdfPCell cell0 = new PdfPCell(new Phrase(lstRegistros.get(i)[0], rowFont));
			    		PdfPCell cell1 = new PdfPCell(new Phrase(lstRegistros.get(i)[1], rowFont));
			    		PdfPCell cell2 = new PdfPCell(new Phrase(lstRegistros.get(i)[2], rowFont));
			    		PdfPCell cell3 = new PdfPCell(new Phrase(lstRegistros.get(i)[3], rowFont));
			    		PdfPCell cell4 = new PdfPCell(new Phrase(lstRegistros.get(i)[4], rowFont));
			    		PdfPCell cell5 = new PdfPCell(new Phrase(lstRegistros.get(i)[5], rowFont));
			    		cell0.setBorder(Rectangle.NO_BORDER);
			    		cell1.setBorder(Rectangle.NO_BORDER);
			    		cell2.setBorder(Rectangle.NO_BORDER);
			    		cell3.setBorder(Rectangle.NO_BORDER);
			    		cell4.setBorder(Rectangle.NO_BORDER);
			    		cell5.setBorder(Rectangle.NO_BORDER);
			    		cells =  new PdfPCell[] {cell0,cell1,cell2,cell3,cell4,cell5};
			    		row = new PdfPRow(cells);
		        	}
		    	
		    	
	    	table.getRows().add(row);
		    	
		        
		        // After each group total, a borderless row of single spaces in white adds one line
		        // of gap with no visible text.
		        if(lstRegistros.get(i)[0].startsWith("TOTAL ORDENANTE")){
		        	//blank separator row after each ordenante total
		        	Font rowFont2 = new Font();
		        	rowFont2.setColor(BaseColor.WHITE);
		        	cell = new PdfPCell(new Phrase(" ", rowFont2));
		        	cell.setBorder(Rectangle.NO_BORDER);
		        	PdfPCell cell1 = new PdfPCell(new Phrase(" ", rowFont2));
		        	cell1.setBorder(Rectangle.NO_BORDER);
		        	PdfPCell cell2 = new PdfPCell(new Phrase(" ", rowFont2));
		        	cell2.setBorder(Rectangle.NO_BORDER);
		        	PdfPCell cell3 = new PdfPCell(new Phrase(" ", rowFont2));
		        	cell3.setBorder(Rectangle.NO_BORDER);
		        	PdfPCell cell4 = new PdfPCell(new Phrase(" ", rowFont2));
		        	cell4.setBorder(Rectangle.NO_BORDER);
		        	PdfPCell cell5 = new PdfPCell(new Phrase(" ", rowFont2));
		        	cell5.setBorder(Rectangle.NO_BORDER);
		    		cells = new PdfPCell[] {cell,cell1,cell2,cell3,cell4,cell5};
		    		row = new PdfPRow(cells);
		    		table.getRows().add(row);
		        }
		        	
		    }
	}
	
}
