/*
 * Test fixture that points the database file and the temp, error and backup folders at a fresh
 * temporary directory through system properties, then loads applicationContext.xml and wraps its
 * DataSource in a JdbcTemplate. The constructor sets the properties before the context is created.
 * datosRemesa inserts a small, fixed data set for remesa tests, and bean and temp give access to
 * the beans and folders.
 */
package com.bp.rpueyo;

import java.io.File;
import java.nio.file.Files;

import javax.sql.DataSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Carga applicationContext.xml como la aplicacion, con la base de datos y las carpetas en una
 * carpeta temporal nueva.
 */
public class ContextoPruebas {

	/**
	 * Used as the ordenante's and every client's IBAN; UtilidadesTest builds this same value from
	 * bank 2100, office 0418, DC 45 and account 0200051332.
	 */
	public static final String IBAN = "ES9121000418450200051332";

	public final File carpeta;
	public final ClassPathXmlApplicationContext contexto;
	public final JdbcTemplate jdbc;

	public ContextoPruebas() throws Exception {
		// The properties must exist before the context is created, so this line comes first.
		carpeta = carpetaTemporal();
		contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		jdbc = new JdbcTemplate(contexto.getBean(DataSource.class));
	}

	/**
	 * Una carpeta temporal nueva con la base de datos y las carpetas de la configuracion.
	 */
	public static File carpetaTemporal() throws Exception {
		File carpeta = Files.createTempDirectory("rpueyo").toFile();
		// System properties are JVM-wide, so every call overwrites them and only the last
		// fixture's folder is in effect.
		System.setProperty("rpueyo.database.file", carpeta + "/data/rpueyo.db3");
		for (String temp : new String[] {"adeudos", "transferencias", "clientes", "errores"}) {
			System.setProperty("rpueyo.temp." + temp, carpeta + "/temp/" + temp);
		}
		System.setProperty("rpueyo.backup.dir", carpeta + "/backup/");
		return carpeta;
	}

	/**
	 * Ordenante 001 activo con cuatro clientes: ANA y BEA con mandato y conceptos validos, CARLOS
	 * sin mandato, DAVID con un concepto de importe 0.
	 */
	public void datosRemesa() {
		jdbc.update("INSERT INTO ordenantes (codigo, nif, nombre, iban, domicilio, cod_ine, codigo_oficina, activo) VALUES "
				+ "('001', 'B12345678', 'ORDENANTE UNO', ?, 'C/ MAYOR 1', '28079', '0418', 1)", IBAN);
		jdbc.update("INSERT INTO presentadores (codigo, nombre, nif_cif, activo) VALUES ('P1', 'PRESENTADOR UNO', 'A11111111', 1)");
		// The second bank has an empty BIC.
		jdbc.update("INSERT INTO bancos VALUES ('2100', 'CAIXABANK', 'CAIXESBBXXX'), ('0049', 'SIN BIC', '')");
		jdbc.update("INSERT INTO provincias VALUES ('28', 'MADRID')");
		jdbc.update("INSERT INTO poblaciones VALUES ('28079', '28', 'MADRID')");
		jdbc.update("INSERT INTO claves_agrupadas (codigo, tipo, descripcion) VALUES ('10', 'A', 'ZONA NORTE')");
		// Concepts of type A and T each have code 01 with an amount and code 02 with amount 0.
		jdbc.update("INSERT INTO conceptos (codigo, tipo, descripcion, importe) VALUES ('01', 'A', 'CUOTA', '25.50'), "
				+ "('02', 'A', 'CERO', '0'), ('01', 'T', 'PAGO', '100.00'), ('02', 'T', 'NADA', '0')");
		// Each row is code, name, clave agrupada list and concept list, and the lists are
		// ';'-terminated codes.
		String[][] clientes = {{"C1", "ANA", "A10;", "A01;T01;"}, {"C2", "BEA", "A10;", "A01;T01;"},
				{"C3", "CARLOS", "", "A01;T02;"}, {"C4", "DAVID", "", "A02;"}};
		for (String[] c : clientes) {
			jdbc.update("INSERT INTO clientes (cod_ordenante, codigo, nombre, nif, iban, claves_agrupacion, codigos_conceptos, cod_ine, "
					+ "titular_iban, tipo_esquema_adeudo) VALUES ('001', ?, ?, '12345678Z', ?, ?, ?, '28079', ?, 'CORE')", c[0], c[1], IBAN, c[2], c[3], c[1]);
			// CARLOS (C3) gets no mandate; the others get the reference M- followed by their code.
			if (!c[0].equals("C3")) {
				jdbc.update("INSERT INTO mandatos_clientes (cod_cliente, cod_ordenante, tipo_mandato, iban_cliente, referencia, fecha) "
						+ "VALUES (?, '001', 'A', ?, ?, 1262304000000)", c[0], IBAN, "M-" + c[0]);
			}
		}
	}

	public <T> T bean(Class<T> tipo) {
		return contexto.getBean(tipo);
	}

	public File temp(String nombre) {
		// Resolves a configured temp subfolder, such as "adeudos" or "errores", under the fixture
		// directory.
		return new File(carpeta, "temp/" + nombre);
	}
}
