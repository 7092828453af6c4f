/*
 * Tests that DataConversion turns import rows into domain objects: an ordenante gets a computed
 * IBAN and flags from text values, and a concept with an unknown type falls back to the adeudo
 * type.
 */
package com.bp.rpueyo.webapp.data.utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.concepto.importer.ConceptoImport;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.ordenante.importer.OrdenanteImport;
import com.bp.rpueyo.common.utils.data.DataUtil;

import org.junit.Test;

public class DataConversionTest {

	@Test
	public void ordenanteImportadoInactivoConIbanCalculado() {
		OrdenanteImport fila = new OrdenanteImport();
		fila.setCodigo("001");
		fila.setCodigoBanco("2100");
		fila.setCodigoOficina("0418");
		fila.setDc("45");
		fila.setCcc("0200051332");
		fila.setNifcif("B12345678");
		fila.setResidente("TRUE");
		fila.setTransferencia("S");
		// The IBAN is computed from bank, office, DC and account, and the imported ordenante
		// starts inactive.
		Ordenante o = DataConversion.ordenanteImportToOrdenante(fila);
		assertEquals("ES9121000418450200051332", o.getIban());
		assertEquals("B12345678", o.getNif());
		assertFalse(o.isActivo());
		assertTrue(o.isImportado());
		// "TRUE" maps to residente and "S" maps to transferencia.
		assertTrue(o.isResidente());
		assertTrue(o.isTransferencia());
	}

	@Test
	public void conceptoDeTipoDesconocidoEsDeAdeudo() {
		ConceptoImport fila = new ConceptoImport();
		fila.setCodigo("07");
		fila.setImporte("10,00");
		fila.setTipo("X");
		Concepto c = DataConversion.conceptoImportToConcepto(fila);
		// An unknown type "X" becomes ADEUDO_COD.
		assertEquals(DataUtil.ADEUDO_COD, c.getTipo());
		assertTrue(c.isImportado());
		// The same row is reused after setTipo, so only the type differs between the two
		// conversions.
		fila.setTipo(DataUtil.TRANSFERECIA_COD);
		assertEquals(DataUtil.TRANSFERECIA_COD, DataConversion.conceptoImportToConcepto(fila).getTipo());
	}
}
