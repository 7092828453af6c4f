/*
 * Generates the 34.14 transfer XML for ordenante 001 with two transfers, then parses it with a
 * namespace-aware DOM to check the totals, the single payment block and each amount. The
 * ordenantes row is inserted first because the debtor name and IBAN come from it, not from the
 * TransferenciaSepa objects.
 */
package com.bp.rpueyo.webapp.service.transferencia;

import static org.junit.Assert.assertEquals;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/** El xml 34.14 (pain.001.001.05) de las transferencias de un ordenante. */
public class TransferenciaSepaFileServiceXmlTest {

	/**
	 * Every lookup goes through this namespace, so an element in any other namespace would not be
	 * found.
	 */
	static final String NS = "urn:iso:std:iso:20022:tech:xsd:pain.001.001.05";

	/**
	 * Only the number and the amount vary; the bank, beneficiary and concept are shared by every
	 * transfer.
	 */
	TransferenciaSepa transferencia(int num, String importe) {
		TransferenciaSepa t = new TransferenciaSepa();
		t.setCodRemesa(3); t.setCodigoOrdenante("001"); t.setNumTransferencia(num); t.setBancoBic("CAIXESBBXXX");
		t.setBicBeneficiario("BBVAESMMXXX"); t.setNombreBeneficiario("BENEFICIARIO " + num); t.setIbanBeneficiario("ES6000491500051234567892");
		t.setDescripcionesConcepto("NOMINA"); t.setTotalConceptos(new BigDecimal(importe));
		return t;
	}

	/**
	 * Returns the text of the first descendant with that local name in document order. Throws
	 * NullPointerException when there is none, because item(0) is then null.
	 */
	static String texto(Element e, String nombre) {
		return e.getElementsByTagNameNS(NS, nombre).item(0).getTextContent();
	}

	@Test
	public void xmlConElOrdenanteComoDeudorYSumasQueCuadran() throws Exception {
		ContextoPruebas ctx = new ContextoPruebas();
		ctx.jdbc.update("INSERT INTO ordenantes (codigo, nif, nombre, iban) VALUES (?, ?, ?, ?)", "001", "B11111111", "UNO", "ES9121000418450200051332");
		String ruta = ctx.bean(TransferenciaSepaFileService.class).generarNorma3414("001",
				Arrays.asList(transferencia(1, "100.10"), transferencia(2, "50")), new SimpleDateFormat("yyyyMMdd").parse("20240320"));
		File f = new File(ruta);
		assertEquals(ctx.temp("transferencias").getCanonicalFile(), f.getParentFile().getCanonicalFile());
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Without this the parser keeps no namespaces, and getElementsByTagNameNS finds nothing.
		dbf.setNamespaceAware(true);
		Element raiz = dbf.newDocumentBuilder().parse(f).getDocumentElement();
		assertEquals(NS, raiz.getNamespaceURI());
		// 100.10 + 50 = 150.10 over two transactions.
		assertEquals("2 150.10", texto(raiz, "NbOfTxs") + " " + texto(raiz, "CtrlSum"));
		// Only one payment block, since all transfers share one ordenante.
		assertEquals(1, raiz.getElementsByTagNameNS(NS, "PmtInf").getLength());
		assertEquals(2, raiz.getElementsByTagNameNS(NS, "CdtTrfTxInf").getLength());
		Element pago = (Element) raiz.getElementsByTagNameNS(NS, "PmtInf").item(0);
		// The execution date is the requested date in yyyy-MM-dd form; the debtor name and account
		// come from the ordenantes row.
		assertEquals("2024-03-20 UNO ES9121000418450200051332", texto(pago, "ReqdExctnDt") + " " + texto((Element) pago.getElementsByTagNameNS(NS, "Dbtr").item(0), "Nm")
				+ " " + texto((Element) pago.getElementsByTagNameNS(NS, "DbtrAcct").item(0), "IBAN"));
		// The second amount, created from "50", is written with two decimals.
		assertEquals("50.00", raiz.getElementsByTagNameNS(NS, "InstdAmt").item(1).getTextContent());
		// Closes the Spring context this test opened.
		ctx.contexto.close();
	}
}
