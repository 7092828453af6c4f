/*
 * Runs TransferenciaSepaService on the seeded remittance data plus an existing transfer numbered 4
 * in remesa 3. It checks that new transfers continue from that number, that the report lists what
 * was skipped, and that the remittance PDF shows the ordenante and the total.
 */
package com.bp.rpueyo.webapp.service.transferencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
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

public class TransferenciaSepaServiceTest {

	private ContextoPruebas c;

	@Before
	public void preparar() throws Exception {
		c = new ContextoPruebas();
		c.datosRemesa();
		// Existing transfer 4 makes the generator continue at 5 instead of starting again.
		c.jdbc.update("INSERT INTO transferencias_sepa (cod_remesa, codigo_ordenante, num_transferencia) VALUES (3, '001', 4)");
	}

	@Test
	public void generaLaRemesaConNumerosSeguidos() throws Exception {
		// Passes no clave agrupada list, and the concepts joined with #.
		String informe = c.bean(TransferenciaSepaService.class).generarTransferenciasAutomaticas(3, new Date(), null, "T01#T02");

		assertEquals(c.temp("errores"), new File(informe).getParentFile());
		String texto = new String(Files.readAllBytes(new File(informe).toPath()));
		// CARLOS is left out, so only two transfers are made. REMESAN is matched as the service
		// writes it.
		assertTrue(texto.startsWith("SE HA GENERADO LA REMESAN NUM: 3 con 2 transferencias"));
		assertTrue(texto.contains("CARLOS tiene asignado un concepto con importe igual o inferior a 0,0 Euros"));
		// Transfer 4 is kept and the new ones are 5 and 6.
		assertEquals(Arrays.asList(4, 5, 6), c.jdbc.queryForList(
				"SELECT num_transferencia FROM transferencias_sepa WHERE cod_remesa = 3 ORDER BY num_transferencia", Integer.class));
		// C1 gets 5 and C2 gets 6.
		assertEquals(Arrays.asList("C1", "C2"), c.jdbc.queryForList(
				"SELECT cod_cliente FROM transferencias_sepa WHERE num_transferencia > 4 ORDER BY num_transferencia", String.class));
	}

	@Test
	public void porClavesAgrupadasTambienNumeraSeguido() {
		// Filtering by clave agrupada A10 goes through the same numbering.
		c.bean(TransferenciaSepaService.class).generarTransferenciasAutomaticasAndFile(3, new Date(), Arrays.asList("A10"), "T01");
		assertEquals(Arrays.asList(4, 5, 6), c.jdbc.queryForList(
				"SELECT num_transferencia FROM transferencias_sepa WHERE cod_remesa = 3 ORDER BY num_transferencia", Integer.class));
	}

	@Test
	public void listadoPdfDeLaRemesa() throws Exception {
		c.bean(TransferenciaSepaService.class).generarTransferenciasAutomaticasAndFile(3, new Date(), null, "T01");
		// BeanPropertyRowMapper fills each TransferenciaSepa by matching underscored column names
		// to its camelCase properties.
		List<TransferenciaSepa> transferencias = c.jdbc.query("SELECT * FROM transferencias_sepa WHERE num_transferencia > 4",
				new BeanPropertyRowMapper<TransferenciaSepa>(TransferenciaSepa.class));

		// Remesa 3 is the number expected in the title below.
		String pdf = c.bean(TransferenciaSepaFileService.class).generarFilePdf(transferencias, new Date(), new Date(), 3);

		assertEquals(c.temp("transferencias"), new File(pdf).getParentFile());
		String texto = PdfTextExtractor.getTextFromPage(new PdfReader(pdf), 1);
		assertTrue(texto.contains("REMESA Num.(3) TRANSFERENCIAS"));
		assertTrue(texto.contains("ORDENANTE: B12345678 - 001 - ORDENANTE UNO"));
		// The total of the generated transfers, written with a comma decimal.
		assertTrue(texto.contains("IMPORTE TOTAL PRESENTADO: 200,00"));
	}
}
