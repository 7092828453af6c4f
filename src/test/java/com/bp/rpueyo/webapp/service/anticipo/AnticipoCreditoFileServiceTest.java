/*
 * Builds a remittance of three direct debits for two ordenantes, runs
 * AnticipoCreditoFileService.generarCuaderno58 against a fresh ContextoPruebas database, and
 * checks the fixed-width file it writes. The ordenantes, poblaciones and clientes rows must be
 * inserted before generation, because the town names, the province code and the ordenante data in
 * the output come from those tables, not from the AdeudoDirectoSepa objects. The file is then read
 * back, first for record order and width, then for individual fields, and last for the
 * per-ordenante and grand totals.
 */
package com.bp.rpueyo.webapp.service.anticipo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.utils.iban.IbanUtil;

public class AnticipoCreditoFileServiceTest {

	private static final String CCC = "21000418450200051332";
	/**
	 * Built from the same four parts that make up CCC, so the file is expected to write CCC back
	 * wherever an account appears.
	 */
	private static final String IBAN = IbanUtil.calucularIBAN_ES("2100", "0418", "45", "0200051332");

	/**
	 * Fills every field the generator reads. All debits share one IBAN, remesa 7 and one due date,
	 * so only the ordenante, client, receipt number and concepts vary. conceptos and importes are
	 * parallel ;-separated lists, and the caller passes their sum as total.
	 */
	private static AdeudoDirectoSepa adeudo(String ordenante, String cliente, int recibo, String conceptos, String importes, String total) {
		AdeudoDirectoSepa a = new AdeudoDirectoSepa();
		a.setCodigoOrdenante(ordenante);
		a.setCodCliente(cliente);
		a.setNombreTitularCuenta("TITULAR " + cliente);
		a.setIbanCliente(IBAN);
		a.setDomicilioTitularCuenta("CALLE MAYOR 1");
		a.setCpTitularCuenta("28001");
		a.setNumRecibo(recibo);
		a.setCodRemesa(7);
		a.setFechaVencimiento("20240315");
		a.setDescripcionesConcepto(conceptos);
		a.setImportesConcepto(importes);
		a.setTotalConceptos(new BigDecimal(total));
		return a;
	}

	//fichero Cuaderno 58 de una remesa con dos ordenantes
	@Test
	public void generaCuaderno58ConTotales() throws Exception {
		ContextoPruebas ctx = new ContextoPruebas();
		String sql = "INSERT INTO ordenantes (codigo, nif, nombre, iban, cod_ine, domicilio) VALUES (?, ?, ?, ?, ?, ?)";
		ctx.jdbc.update(sql, "001", "B12345678", "ORDENANTE UNO", IBAN, "28079", "CALLE UNO");
		ctx.jdbc.update(sql, "002", "A87654321", "ORDENANTE DOS", IBAN, "28079", "CALLE DOS");
		ctx.jdbc.update("INSERT INTO poblaciones (codigo, codigo_provincia, nombre) VALUES (?, ?, ?), (?, ?, ?)",
				"28079", "28", "MADRID", "08019", "08", "BARCELONA");
		ctx.jdbc.update("INSERT INTO clientes (cod_ordenante, codigo, cod_ine) VALUES ('001', 'C1', '08019')");

		List<AdeudoDirectoSepa> adeudos = Arrays.asList(
				adeudo("001", "C1", 1, "CUOTA;LUZ;AGUA;GAS;OTROS", "10.00;2.50;3.00;4.00;1.25", "20.75"),
				adeudo("001", "C2", 2, "CUOTA", "15.00", "15.00"),
				adeudo("002", "C3", 3, "CUOTA", "7.30", "7.30"));
		String path = ctx.bean(AnticipoCreditoFileService.class).generarCuaderno58(adeudos, new Date());

		File file = new File(path);
		// Compared canonically, so a relative or differently written temp path still matches.
		assertEquals(ctx.temp("adeudos").getCanonicalFile(), file.getParentFile().getCanonicalFile());
		// Read as ISO-8859-1 so each byte maps to one char, and the 162-length check counts exact
		// positions.
		List<String> lineas = Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
		List<String> codigos = new ArrayList<String>();
		for (String linea : lineas) {
			assertEquals(linea, 162, linea.length());
			codigos.add(linea.substring(0, 4));
		}
		// Fourteen records: one block per ordenante between a first and a last record. The 001
		// block has eight records: C1's five concepts fill three records plus a fourth that holds
		// the towns, and C2 takes two. The 002 block holds C3's two.
		assertEquals(Arrays.asList("5170", "5370", "5670", "5671", "5672", "5676", "5670", "5676", "5870",
				"5370", "5670", "5676", "5870", "5970"), codigos);

		//individual: cuenta del cliente, importe, devolucion y vencimiento
		String individual = lineas.get(2);
		// NIF B12345678, then suffix 001, then client code C1 padded with spaces to twelve
		// characters.
		assertEquals("B12345678001C1          ", individual.substring(4, 28));
		// After the client account, 20.75 euros is written as 2075 cents padded to ten digits,
		// followed by zero-padded fields and the first concept.
		assertEquals(CCC + "0000002075" + "000007" + "0000000001" + "CUOTA", individual.substring(68, 119));
		// The due date given as yyyyMMdd comes out reordered as ddMMyy.
		assertEquals("150324", individual.substring(154, 160));
		assertEquals("LUZ", lineas.get(3).substring(28, 68).trim());
		assertEquals("OTROS", lineas.get(4).substring(28, 68).trim());
		// BARCELONA comes from C1's clientes row (cod_ine 08019); MADRID and 28 match the
		// poblaciones row 28079.
		assertEquals("BARCELONA", lineas.get(5).substring(68, 103).trim());
		assertEquals("MADRID", lineas.get(5).substring(108, 146).trim());
		assertEquals("28", lineas.get(5).substring(146, 148));
		// The second record, first of the 001 block, carries the account from the ordenantes row.
		assertEquals(CCC, lineas.get(1).substring(68, 88));

		//totales: importe, individuales y registros
		assertEquals("0000003575", lineas.get(8).substring(88, 98));
		assertEquals("00000000020000000008", lineas.get(8).substring(104, 124));
		// Ordenante 002: only C3's 7.30, one debit and four records.
		assertEquals("0000000730", lineas.get(12).substring(88, 98));
		assertEquals("00000000010000000004", lineas.get(12).substring(104, 124));
		// Grand totals: two ordenantes, 35.75 + 7.30 = 43.05, three debits, and all fourteen
		// records counted.
		assertEquals("0002", lineas.get(13).substring(68, 72));
		assertEquals("0000004305", lineas.get(13).substring(88, 98));
		assertEquals("00000000030000000014", lineas.get(13).substring(104, 124));
	}
}
