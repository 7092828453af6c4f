package com.bp.rpueyo.webapp.data.utiles;

import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.banco.importer.BancoImport;
import com.bp.rpueyo.common.claveagrupada.ClaveAgrupada;
import com.bp.rpueyo.common.claveagrupada.importer.ClaveAgrupadaImport;
import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.concepto.importer.ConceptoImport;
import com.bp.rpueyo.common.oficina.Oficina;
import com.bp.rpueyo.common.oficina.importer.OficinaImport;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.ordenante.importer.OrdenanteImport;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.poblacion.importer.PoblacionImport;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.presentador.importer.PresentadorImport;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.common.provincia.importer.ProvinciaImport;
import com.bp.rpueyo.common.tipo.transferencia.TipoTransferencia;
import com.bp.rpueyo.common.tipo.transferencia.importer.TipoTransferenciaImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;

/**
 * Static field-by-field copies from the import rows to the domain objects. Every method returns a
 * new instance and throws NullPointerException when given null.
 */
public class DataConversion {	

	/* BANCOS */
	//convertir el tipo de dato BancoImport en un Banco
	public static Banco bancoImportToBanco(BancoImport b1){		
		Banco b = new Banco();
		b.setCodigo(b1.getCodigo());
		b.setNombre(b1.getNombre());
		return b;
	}

	/* POBLACIONES */
	//convertir el tipo de dato PoblacionImport en un Poblacion
	public static Poblacion poblacionImportToPoblacion(PoblacionImport p1){		
		Poblacion p = new Poblacion();
		p.setCodigo(p1.getCodigo());
		p.setCodigoProvincia(p1.getCodigoProvincia());
		p.setNombre(p1.getNombre());
		return p;
	}

	/* PROVINCIAS */
	//convertir el tipo de dato ProvinciaImport en un Provincia
	public static Provincia provinciaImportToProvincia(ProvinciaImport p1){		
		Provincia p = new Provincia();
		p.setCodigo(p1.getCodigo());
		p.setNombre(p1.getNombre());
		return p;
	}

	/* ORDENANTES */
	//convertir el tipo de dato OrdenanteImport en un Ordenante
	public static Ordenante ordenanteImportToOrdenante(OrdenanteImport o1){		
		Ordenante o = new Ordenante();		
		o.setCodigo(o1.getCodigo());		
		o.setCodIne(o1.getCodIne());
		// Postal code and IBAN holder are not in the import row, so they start as empty strings
		// rather than null. The IBAN is built from the bank, office, dc and ccc parts of the row.
		o.setCodPostal("");
		o.setDomicilio(o1.getDomicilio());		
		//calcular el iban
		o.setIban(IbanUtil.calucularIBAN_ES(o1.getCodigoBanco(), o1.getCodigoOficina(), o1.getDc(), o1.getCcc()));
		o.setNif(o1.getNifcif());
		o.setNombre(o1.getNombre());	
		// Boolean.valueOf gives true only for "true" in any letter case. Any other text, or null,
		// leaves the ordenante non-resident.
		o.setResidente(Boolean.valueOf(o1.getResidente()));		
		o.setTelefono1(o1.getTelefono1());
		o.setTelefono2(o1.getTelefono2());
		o.setTitularIban("");
		o.setTransferencia(DataUtil.stringToBoolean(o1.getTransferencia()));	
		//por defecto cuando se importa el fichero desactivamos todos los clientes. Despues en el modulo de clientes podremos activar/desactivar
		o.setActivo(false);
		//flag para saber si se ha creado desde el modulo de importacion
		o.setImportado(true);
		return o;
	}
	
	/* TIPO TRANSFERENCIA */
  //convertir el tipo de dato TipoTransferenciaImport en un TipoTransferencia
	public static TipoTransferencia transferenciaImportToTransferencia(TipoTransferenciaImport t1){		
		TipoTransferencia t = new TipoTransferencia();
		t.setCodigo(t1.getCodigo());
		t.setDescripcion(t1.getDescripcion());		
		return t;
	}
	
	/* CONCEPTO */
	//convertir el tipo de dato ConceptoImport en un Concepto
	public static Concepto conceptoImportToConcepto(ConceptoImport c1){		
		Concepto c = new Concepto();
		c.setCodigo(c1.getCodigo());
		c.setDescripcion(c1.getDescripcion());		
		c.setImporte(c1.getImporte());
		// Only an exact match of TRANSFERECIA_COD keeps the transfer type. Every other value,
		// unknown codes included, becomes ADEUDO_COD. A null tipo throws here.
		c.setTipo(c1.getTipo().equals(DataUtil.TRANSFERECIA_COD) ? DataUtil.TRANSFERECIA_COD : DataUtil.ADEUDO_COD);
		//indicamos que se ha creado desde el modulo de conseptos-importar
		c.setImportado(true);
		return c;
	}
	
	/* CLAVE AGRUPADA */
	//convertir el tipo de dato ClaveAgrupadaImport en un ClaveAgrupada
	public static ClaveAgrupada claveAgrupadaImportToClaveAgrupada(ClaveAgrupadaImport ca1){		
		ClaveAgrupada c = new ClaveAgrupada();
		c.setCodigo(ca1.getCodigo());
		c.setDescripcion(ca1.getDescripcion());		
		// Same mapping as for Concepto: anything but TRANSFERECIA_COD is stored as ADEUDO_COD, and
		// a null tipo throws.
		c.setTipo(ca1.getTipo().equals(DataUtil.TRANSFERECIA_COD) ? DataUtil.TRANSFERECIA_COD : DataUtil.ADEUDO_COD);
		//indicamos que se ha creado desde el modulo de importacion
		c.setImportado(true);
		return c;
	}	
	
	/* OFICINA */
	//convertir el tipo de dato OficinaImport en un Oficina
	public static Oficina oficinaImportToOficina(OficinaImport o1){		
		Oficina o = new Oficina();
		o.setCodBanco(o1.getCodBanco());
		o.setCodOficina(o1.getCodOficina());
		o.setCodigoPostal(o1.getCodigoPostal());
		o.setCodIne(o1.getCodIne());
		o.setDomicilio(o1.getDomicilio());		
		o.setNombre(o1.getNombre());
		o.setTelefono(o1.getTelefono());		
		return o;
	}
	
	/* PRESENTADOR */	
	public static Presentador presentadorImportToPresentador(PresentadorImport pImport){		
		Presentador p = new Presentador();
		// Imported presentadores start inactive, like imported ordenantes.
		p.setActivo(false);
		p.setCodigo(pImport.getCodigo());
		p.setCodIne(pImport.getCodIne());
		p.setDomicilio(pImport.getDomicilio());
		// BIC, bank name and poblacion are not in the import row and start as empty strings. The
		// office code of the row fills entidadOficina.
		p.setEntidadBic("");
		p.setEntidadNombre("");
		p.setEntidadOficina(pImport.getCodOficina());
		p.setNifCif(pImport.getNifCif());
		p.setNombre(pImport.getNombre());
		p.setPoblacion("");
		p.setImportado(true);
		return p;
	}	
}
