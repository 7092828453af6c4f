/*
 * Seeds presentadores_import, ordenantes_import and clientes_import with rows that each break one
 * rule, then runs each TesterImporter check and reads the text report it writes. Each check
 * returns the report's path, and leer makes sure it lies in the errores temp folder before reading
 * it. A report must give the row count and one line per problem, and must leave valid rows out
 * entirely.
 */
package com.bp.rpueyo.webapp.service.importer.tester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.ContextoPruebas;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

public class TesterImporterTest {

	private ContextoPruebas c;
	private TesterImporter tester;

	@Before
	public void preparar() throws Exception {
		c = new ContextoPruebas();
		c.datosRemesa();
		tester = c.bean(TesterImporter.class);
		// P1 has an empty NIF, P2 has bank 0049, and P3 has nothing the report should flag.
		c.jdbc.update("INSERT INTO presentadores_import (codigo, nif_cif, cod_banco) VALUES ('P1', '', '2100'), ('P2', 'A1', '0049'), ('P3', 'A2', '2100')");
		// 001 has bank 9999 and 002 has an empty NIF.
		c.jdbc.update("INSERT INTO ordenantes_import (codigo, nifcif, codigo_banco) VALUES ('001', 'B1', '9999'), ('002', '', '2100')");
		// C8 (EVA) is wrong on NIF, bank, clave 99 and concept 77, while its concept 01 passes. C9
		// (LUIS) must produce no line. C7 belongs to ordenante 002 and fails only on its empty
		// NIF.
		c.jdbc.update("INSERT INTO clientes_import (cod_ordenante, codigo, nombre, nif, cod_banco, clave_agrupada, cod_con01, cod_con02) VALUES "
				+ "('001', 'C8', 'EVA', '', '0049', '99', '01', '77'), ('001', 'C9', 'LUIS', '1Z', '2100', '10', '01', ''), ('002', 'C7', 'PEPE', '', '2100', '', '', '')");
	}

	private String leer(String ruta) throws Exception {
		assertEquals(c.temp("errores"), new File(ruta).getParentFile());
		// Decoded with the platform default charset.
		return new String(Files.readAllBytes(new File(ruta).toPath()));
	}

	@Test
	public void presentadores() throws Exception {
		String informe = leer(tester.testImportPresentadores("presentadores.txt"));
		assertTrue(informe.startsWith("PRESENTADORES a Importar: 3"));
		assertTrue(informe.contains("- PRESENTADOR: P1 CON NIF-CIF INVALIDO"));
		assertTrue(informe.contains("- PRESENTADOR: P2 EL BANCO (0049)NO PERTENECE A SEPA"));
		assertFalse(informe.contains("P3"));
	}

	@Test
	public void ordenantes() throws Exception {
		String informe = leer(tester.testImportOrdenantes("ordenantes.txt"));
		assertTrue(informe.contains("ORDENANTES a Importar: 2"));
		assertTrue(informe.contains("- ORDENANTE: 001 EL BANCO (9999)NO PERTENECE A SEPA"));
		assertTrue(informe.contains("- ORDENANTE: 002 CON NIF-CIF INVALIDO"));
	}

	@Test
	public void clientesPorOrdenante() throws Exception {
		String informe = leer(tester.testImportClientes("clientes.txt"));
		// Counts are grouped per ordenante: C8 and C9 under 001, C7 under 002.
		assertTrue(informe.contains("Clientes a Importar del Ordenante 001: 2"));
		assertTrue(informe.contains("Clientes a Importar del Ordenante 002: 1"));
		assertTrue(informe.contains("-EVA CLAVE AGRUPADA: 99 INEXISTENTE"));
		assertTrue(informe.contains("-EVA CODIGO CONCEPTO: 77 INEXISTENTE"));
		assertTrue(informe.contains("- CLIENTE: C8 CON NIF-CIF INVALIDO"));
		assertTrue(informe.contains("- CLIENTE: C8 EL BANCO (0049)NO PERTENECE A SEPA"));
		assertTrue(informe.contains("- CLIENTE: C7 CON NIF-CIF INVALIDO"));
		// Neither the name nor the code of the valid client may appear.
		assertFalse(informe.contains("LUIS") || informe.contains("C9"));
	}
}
