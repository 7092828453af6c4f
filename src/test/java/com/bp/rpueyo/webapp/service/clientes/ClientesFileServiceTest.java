/*
 * Loads the seeded remittance data, takes the clients of ordenante 001 and the active ordenante,
 * and checks the PDF and XLS listings that ClientesFileService writes into the clientes temp
 * folder. The PDF is checked through the text extracted from its first page. The XLS is opened
 * with jxl, whose getCell takes the column first and the row second.
 */
package com.bp.rpueyo.webapp.service.clientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.List;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Before;
import org.junit.Test;

public class ClientesFileServiceTest {

	private ContextoPruebas c;
	private List<Cliente> clientes;
	private Ordenante ordenante;

	@Before
	public void preparar() throws Exception {
		c = new ContextoPruebas();
		c.datosRemesa();
		// Called with empty clave agrupada and concepto arguments. The order of the returned list
		// matters, since the tests address clients by index and by sheet row.
		clientes = c.bean(ClienteDAO.class).findByCodOrdenanteClaveAgrupadaConcepto("001", "", "");
		ordenante = c.bean(OrdenanteDAO.class).getOrdenanteActivo();
	}

	@Test
	public void listadoPdf() throws Exception {
		String pdf = c.bean(ClientesFileService.class).generarFilePdf(clientes, ordenante);

		assertEquals(c.temp("clientes"), new File(pdf).getParentFile());
		String texto = PdfTextExtractor.getTextFromPage(new PdfReader(pdf), 1);
		assertTrue(texto.contains("Listado de clientes Ordenante: 001 - ORDENANTE UNO(B12345678)"));
		assertTrue(texto.contains("CARLOS") && texto.contains("DAVID"));
	}

	@Test
	public void listadoXlsConUnaColumnaPorConcepto() throws Exception {
		// un codigo sin concepto delante no descoloca los importes de los demas
		clientes.get(1).setCodigosConceptos("A99;A01;T01;");
		// Client 1 now starts with A99, which matches no concept, so the cells below show whether
		// A01 and T01 still land in their own columns.
		String xls = c.bean(ClientesFileService.class).generarFileXls(clientes, ordenante);

		assertEquals(c.temp("clientes"), new File(xls).getParentFile());
		Sheet hoja = Workbook.getWorkbook(new File(xls)).getSheet(0);
		// The sheet name is matched exactly as the service spells it, ordentante included.
		assertEquals("clientes ordentante 001", hoja.getName());
		assertEquals("ANA", hoja.getCell(3, 1).getContents());
		assertEquals("MADRID", hoja.getCell(6, 1).getContents());
		assertEquals("ZONA NORTE#", hoja.getCell(13, 1).getContents());
		assertEquals("CONCEPTO", hoja.getCell(14, 0).getContents());
		// CUOTA en 14/15 y PAGO en 16/17 para todos los clientes; NADA (CARLOS) y CERO (DAVID) despues
		assertEquals("CUOTA", hoja.getCell(14, 2).getContents());
		// Amounts are numeric cells, so they are read as NumberCell values rather than as text.
		assertEquals(25.5, ((NumberCell) hoja.getCell(15, 2)).getValue(), 0.001);
		assertEquals("PAGO", hoja.getCell(16, 1).getContents());
		// Column 20 of row 4 holds DAVID's CERO, placed after the four columns every client
		// shares.
		assertEquals("CERO", hoja.getCell(20, 4).getContents());
	}
}
