/*
 * Inserts two towns straight into poblaciones and checks that PoblacionService returns both, with
 * HUESCA first even though it was inserted second, and with its province code mapped.
 */
package com.bp.rpueyo.webapp.service.poblacion;

import static org.junit.Assert.assertEquals;

import com.bp.rpueyo.ContextoPruebas;
import com.bp.rpueyo.common.poblacion.Poblacion;

import java.util.List;

import org.junit.Test;

public class PoblacionServiceTest {

	@Test
	public void listaDePoblaciones() throws Exception {
		ContextoPruebas c = new ContextoPruebas();
		// The values follow the table's column order; the assertions read the second value as the
		// province code and the third as the name.
		c.jdbc.update("INSERT INTO poblaciones VALUES ('50297', '50', 'ZARAGOZA'), ('22125', '22', 'HUESCA')");
		List<Poblacion> poblaciones = c.bean(PoblacionService.class).getPoblaciones();
		assertEquals(2, poblaciones.size());
		assertEquals("HUESCA", poblaciones.get(0).getNombre());
		assertEquals("22", poblaciones.get(0).getCodigoProvincia());
	}
}
