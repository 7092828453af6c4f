/*
 * Integration tests of AdeudoDirectoSepaService on the datosRemesa data, with recibo 40 already in
 * remesa 7. They check that automatic generation numbers new recibos after the existing one and
 * copies mandate references, and that its report lists only the clients left out. They also check
 * that a clave agrupada limits the clients and that the PDF listing shows the right count and
 * total.
 */
package com.bp.rpueyo.webapp.service.adeudodirecto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class AdeudoDirectoSepaServiceTest {

	private ContextoPruebas c;

	@Before
	public void preparar() throws Exception {
		c = new ContextoPruebas();
		c.datosRemesa();
		// remesa 7 ya tiene el recibo 40 del ordenante
		c.jdbc.update("INSERT INTO adeudos_directos_sepa (cod_remesa, codigo_ordenante, num_recibo) VALUES (7, '001', 40)");
	}

	@Test
	public void generaLaRemesaYElInformeDeClientesSinAdeudo() throws Exception {
		// The concept list "A01#A02" covers both concepts, and the return value is the path of the
		// report file.
		String informe = c.bean(AdeudoDirectoSepaService.class).generarAdeudoDirectosAutomaticas("A", 7, new Date(), null, "FRST", "A01#A02");

		assertEquals(c.temp("errores"), new File(informe).getParentFile());
		String texto = new String(Files.readAllBytes(new File(informe).toPath()));
		// Only ANA and BEA produce adeudos: CARLOS has no mandate, and DAVID's only concept
		// amounts to 0.
		assertTrue(texto.startsWith("SE HA GENERADO LA REMESAN NUM: 7 con 2 adeudos"));
		assertTrue(texto.contains("CARLOS No tiene asignado Mandato"));
		assertTrue(texto.contains("DAVID tiene asignado un concepto con importe igual o inferior a 0,0 Euros"));
		assertFalse(texto.contains("ANA"));
		// The new recibos continue at 41 and 42 after the existing 40.
		assertEquals(Arrays.asList(40, 41, 42), c.jdbc.queryForList(
				"SELECT num_recibo FROM adeudos_directos_sepa WHERE cod_remesa = 7 ORDER BY num_recibo", Integer.class));
		assertEquals(Arrays.asList("M-C1", "M-C2"), c.jdbc.queryForList(
				"SELECT ref_mandato FROM adeudos_directos_sepa WHERE num_recibo > 40 ORDER BY num_recibo", String.class));
	}

	@Test
	public void soloLosClientesDeLaClaveAgrupada() {
		// Clave A10 keeps only ANA and BEA, so CARLOS is not even reported.
		String resultado = c.bean(AdeudoDirectoSepaService.class).generarAdeudoDirectosAutomaticasAndFile("A", 8, new Date(), Arrays.asList("A10"), "RCUR", "A01#A02");
		assertTrue(resultado.startsWith("SE HA GENERADO LA REMESAN NUM: 8 con 2 adeudos"));
		assertFalse(resultado.contains("CARLOS"));
		// With only concept A02, which has amount 0, no adeudo is produced.
		resultado = c.bean(AdeudoDirectoSepaService.class).generarAdeudoDirectosAutomaticasAndFile("A", 9, new Date(), null, "RCUR", "A02");
		assertTrue(resultado.startsWith("NO SE HA GENERADO NINGUN ADEUDO"));
	}

	@Test
	public void listadoPdfDeLaRemesa() throws Exception {
		c.bean(AdeudoDirectoSepaService.class).generarAdeudoDirectosAutomaticasAndFile("A", 7, new Date(), null, "FRST", "A01");
		// The generated rows are read back and mapped by property name into AdeudoDirectoSepa.
		List<AdeudoDirectoSepa> adeudos = c.jdbc.query("SELECT * FROM adeudos_directos_sepa WHERE num_recibo > 40 ORDER BY num_recibo",
				new BeanPropertyRowMapper<AdeudoDirectoSepa>(AdeudoDirectoSepa.class));

		// The last argument, true, gives the financed title on page 1.
		String pdf = c.bean(AdeudoDirectoSepaFileService.class).generarFilePdf(adeudos, new Date(), new Date(), 7, true);

		assertEquals(c.temp("adeudos"), new File(pdf).getParentFile());
		String texto = PdfTextExtractor.getTextFromPage(new PdfReader(pdf), 1);
		assertTrue(texto.contains("REMESA Num.(7) ADEUDOS FINANCIADOS"));
		assertTrue(texto.contains("PRESENTADOR: PRESENTADOR UNO"));
		assertTrue(texto.contains("DOMICILIACIONES: 2"));
		// Two adeudos of concept A01 at 25.50 each total 51,00.
		assertTrue(texto.contains("IMPORTE TOTAL PRESENTADO: 51,00"));
	}
}
