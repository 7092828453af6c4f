/*
 * Integration test that builds the 19.14 XML through the AdeudoDirectoSepaFileService bean on a
 * fresh context. It then parses the file with namespaces on and checks where it was written, its
 * MsgId, its header totals and how the adeudos were split into PmtInf blocks. Each test gets a new
 * ContextoPruebas, and the context is closed after it.
 */
package com.bp.rpueyo.webapp.service.adeudodirecto;

import static org.junit.Assert.assertEquals;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** El xml 19.14 (pain.008.001.04) de una remesa. */
public class AdeudoDirectoSepaFileServiceXmlTest {

	static final String NS = "urn:iso:std:iso:20022:tech:xsd:pain.008.001.04";
	ContextoPruebas ctx;

	@Before
	public void preparar() throws Exception {
		ctx = new ContextoPruebas();
		ctx.jdbc.update("INSERT INTO presentadores (codigo, activo, nif_cif, nombre) VALUES ('P1', 1, 'B99999999', 'PRESENTADOR')");
		ctx.jdbc.update("INSERT INTO ordenantes (codigo, nif, nombre, iban) VALUES (?, ?, ?, ?)", "001", "B11111111", "UNO", "ES9121000418450200051332");
		// The two ordenantes have different NIFs, so their creditor ids differ.
		ctx.jdbc.update("INSERT INTO ordenantes (codigo, nif, nombre, iban) VALUES (?, ?, ?, ?)", "002", "A22222222", "DOS", "ES7921000813610123456789");
	}

	@After
	public void cerrar() {
		ctx.contexto.close();
	}

	/**
	 * Every adeudo shares remesa 7, RCUR and CORE, so blocks can differ only by ordenante and due
	 * date.
	 */
	AdeudoDirectoSepa adeudo(String ordenante, int recibo, String vencimiento, String importe) {
		AdeudoDirectoSepa a = new AdeudoDirectoSepa();
		a.setCodRemesa(7); a.setCodigoOrdenante(ordenante); a.setNumRecibo(recibo);
		a.setFechaVencimiento(vencimiento); a.setTipoSecuencia("RCUR"); a.setTipoEsquema("CORE"); a.setCategoriaProposito("CASH");
		a.setBancoBic("CAIXESBBXXX"); a.setBicCliente("BBVAESMMXXX"); a.setNombreCliente("CLIENTE " + recibo);
		a.setIbanCliente("ES6000491500051234567892"); a.setRefMandato("M" + recibo); a.setFechaMandato("20200115");
		a.setDescripcionesConcepto("CUOTA"); a.setTotalConceptos(new BigDecimal(importe));
		return a;
	}

	Document leer(String ruta) throws Exception {
		File f = new File(ruta);
		// Canonical files are compared so the same folder written in different path forms still
		// matches.
		assertEquals(ctx.temp("adeudos").getCanonicalFile(), f.getParentFile().getCanonicalFile());
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document d = dbf.newDocumentBuilder().parse(f);
		assertEquals(NS, d.getDocumentElement().getNamespaceURI());
		return d;
	}

	static String texto(Element e, String nombre) {
		// getElementsByTagNameNS searches in document order, so on the root "NbOfTxs" finds the
		// group header's element before any block's.
		return e.getElementsByTagNameNS(NS, nombre).item(0).getTextContent();
	}

	@Test
	public void unBloquePorOrdenanteYVencimientoConSumasQueCuadran() throws Exception {
		// The four adeudos are 001, 002 and 001 on the first due date and 001 on a later one; the
		// third joins the first block even though it is not adjacent to it.
		String ruta = ctx.bean(AdeudoDirectoSepaFileService.class).generarNorma1914(Arrays.asList(adeudo("001", 1, "20240305", "10.50"),
				adeudo("002", 2, "20240305", "5"), adeudo("001", 3, "20240305", "20.25"), adeudo("001", 4, "20240410", "1.10")), new Date(), "REM7", false);
		Element grupo = leer(ruta).getDocumentElement();
		assertEquals("REM7", texto(grupo, "MsgId"));
		assertEquals("4", texto(grupo, "NbOfTxs"));
		// 10.50 + 5 + 20.25 + 1.10 = 36.85.
		assertEquals("36.85", texto(grupo, "CtrlSum"));
		NodeList bloques = grupo.getElementsByTagNameNS(NS, "PmtInf");
		assertEquals(3, bloques.getLength());
		String[] esperado = {"2 30.75 2024-03-05 ES35001B11111111", "1 5.00 2024-03-05 ES42002A22222222", "1 1.10 2024-04-10 ES35001B11111111"};
		for (int i = 0; i < 3; i++) {
			Element b = (Element) bloques.item(i);
			NodeList importes = b.getElementsByTagNameNS(NS, "InstdAmt");
			BigDecimal suma = BigDecimal.ZERO;
			for (int j = 0; j < importes.getLength(); j++) {
				suma = suma.add(new BigDecimal(importes.item(j).getTextContent()));
			}
			// Inside CdtrSchmeId, item(0) is the outer Id element, and item(1) is the Othr/Id that
			// holds the creditor id text.
			assertEquals(esperado[i], importes.getLength() + " " + suma + " " + texto(b, "ReqdColltnDt") + " "
					+ ((Element) b.getElementsByTagNameNS(NS, "CdtrSchmeId").item(0)).getElementsByTagNameNS(NS, "Id").item(1).getTextContent());
			// Each block's own NbOfTxs and CtrlSum must equal the count and sum of its InstdAmt
			// values.
			assertEquals(importes.getLength() + " " + suma, texto(b, "NbOfTxs") + " " + texto(b, "CtrlSum"));
		}
	}

	@Test
	public void financiadoLlevaIdentificadorFsdd() throws Exception {
		String ruta = ctx.bean(AdeudoDirectoSepaFileService.class).generarNorma1914(Arrays.asList(adeudo("001", 1, "20240305", "10")), new Date(), "REM8", true);
		// true prefixes FSDD to the message id.
		assertEquals("FSDDREM8", texto(leer(ruta).getDocumentElement(), "MsgId"));
	}
}
