/*
 * Checks two maintenance services. The backup copies data/rpueyo.db3 into the backup folder with a
 * yyyyMMdd suffix and records it in copias_seguridad. The temp cleaner removes the generated
 * folders and returns how many files it deleted.
 */
package com.bp.rpueyo.webapp.service.menuutilidades;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.webapp.service.importer.tester.TesterImporter;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class MenuUtilidadesTest {

	private ContextoPruebas c;

	@Before
	public void preparar() throws Exception {
		c = new ContextoPruebas();
	}

	@Test
	public void copiaDeSeguridadDelFicheroDeLaBaseDeDatos() throws Exception {
		c.datosRemesa();
		byte[] datos = Files.readAllBytes(new File(c.carpeta, "data/rpueyo.db3").toPath());
		CopiaSeguridadService copias = c.bean(CopiaSeguridadService.class);
		copias.copyDatabaseFile();

		// The expected name uses today's date, so repeated calls on one day target the same file.
		File copia = new File(c.carpeta, "backup/rpueyo.db3." + DataUtil.dateToYYYYMMDD(new Date()));
		assertArrayEquals(datos, Files.readAllBytes(copia.toPath()));
		// Second call on the same day; queryForObject below throws unless copias_seguridad holds
		// exactly one row.
		copias.copyDatabaseFile();
		// la copia del mismo dia se registra una sola vez
		assertEquals(copia.getPath(), c.jdbc.queryForObject("SELECT path_file FROM copias_seguridad", String.class));
	}

	@Test
	public void vaciaLasCarpetasTemporales() throws Exception {
		// Writes one report into the errores temp folder, so three files exist once the two below
		// are created.
		c.bean(TesterImporter.class).testImportPresentadores("informe.txt");
		c.temp("adeudos").mkdirs();
		new File(c.temp("adeudos"), "remesa.xml").createNewFile();
		new File(c.temp("adeudos"), "remesa.pdf").createNewFile();

		// 3 = the one report plus remesa.xml and remesa.pdf.
		assertEquals(3, c.bean(FicherosTemporalesService.class).borrarCarpetaTemporal());
		assertFalse(c.temp("errores").exists());
		assertFalse(c.temp("adeudos").exists());
		// The base folder itself must survive the cleanup.
		assertTrue(c.carpeta.exists());
	}
}
