/*
 * Converts SEPA direct-debit records into AnticipoCredito records and passes them, with the stored
 * key, to the plano manager, returning the string that call produces. For each debit,
 * buildAnticipoFromAdeudo takes the first ordenante stored under the debit's ordenante code and
 * fills the ordenante's town and province from that ordenante's INE code. It then copies the
 * client and debit fields and spreads the separator-joined concept descriptions and amounts over
 * sixteen positional slots. The DAOs and the manager come in through setters and must all be set
 * before generarCuaderno58 is called.
 */
package com.bp.rpueyo.webapp.service.anticipo;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;
import com.bp.rpueyo.manager.plano.anticipos.AnticipoCredito58PlanoManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnticipoCreditoFileService {

	private AnticipoCredito58PlanoManager anticipoCreditoManager;

	private OrdenanteDAO ordenanteManager;

	private ClienteDAO clienteManager;

	private PoblacionDAO poblacionManager;

	private ProvinciaDAO provinciaManager;
	
	/**
	 * Handed unchanged to generarFicheroCuaderno on every call; setEncripterKey replaces this
	 * default.
	 */
	private String encripterKey = "ENCRYPTER_KEY_PLACEHOLDER";

	public AnticipoCreditoFileService() {
	}
	
	/**
	 * Every record gets the same fechaGeneracion as its creation date, and the records keep the
	 * order of listAdeudos.
	 */
	public String generarCuaderno58(List<AdeudoDirectoSepa> listAdeudos, Date fechaGeneracion) {
		List<AnticipoCredito> listAnticipos = adeudosToAnticipos(listAdeudos, fechaGeneracion);
		return anticipoCreditoManager.generarFicheroCuaderno(listAnticipos, this.encripterKey);
	}

	/**
	 * Builds one AnticipoCredito per debit in input order, so an empty input gives an empty list
	 * that is still handed to the manager.
	 */
	private List<AnticipoCredito> adeudosToAnticipos(List<AdeudoDirectoSepa> listAdeudos, Date fechaGeneracion) {
		List<AnticipoCredito> listAnticipos = new ArrayList<AnticipoCredito>();
		for (AdeudoDirectoSepa adeudo : listAdeudos) {
			listAnticipos.add(buildAnticipoFromAdeudo(adeudo, fechaGeneracion));
		}
		
		return listAnticipos;
	}
	
	private AnticipoCredito buildAnticipoFromAdeudo(AdeudoDirectoSepa adeudo,  Date fechaGeneracion	) {
		AnticipoCredito ant = new AnticipoCredito();
	
		//ORDENANTE + ENTIDAD		
		List<Ordenante> listaOrdenantes = ordenanteManager.findByCodigo(adeudo.getCodigoOrdenante());
		// Requires at least one ordenante for the code; get(0) throws IndexOutOfBoundsException on
		// an empty result, and any further matches are ignored.
		Ordenante ord = listaOrdenantes.get(0);		
			
		List<Poblacion> ordenanteLocalidad = poblacionManager.findByCodigo(ord.getCodIne());
		// When the INE code matches no town, the ordenante's town and province code stay unset on
		// the record.
		if (ordenanteLocalidad != null && !ordenanteLocalidad.isEmpty()) {
			Poblacion pob = ordenanteLocalidad.get(0);
			ant.setLocalidadOrdenante(DataUtil.isNullToEmpty(pob.getNombre()));
				
			// The province code comes from the town record, not from the ordenante itself.
			ant.setCodProvinciaOrdenante(DataUtil.isNullToEmpty(pob.getCodigoProvincia()));
		}		
					
		// The ordenante fields go through DataUtil.isNullToEmpty, while the client code, holder
		// and IBAN below are copied exactly as the debit holds them.
		ant.setNifOrdenante(DataUtil.isNullToEmpty(ord.getNif()));
		ant.setSufijoOrdenante(DataUtil.isNullToEmpty(ord.getCodigo()));
		ant.setIbanOrdenante(DataUtil.isNullToEmpty(ord.getIban()));
		ant.setNombreOrdenante(DataUtil.isNullToEmpty(ord.getNombre()));
		ant.setCodIneOrdenante(DataUtil.isNullToEmpty(ord.getCodIne()));
		
		ant.setCodigoCliente(adeudo.getCodCliente());
		ant.setTitularCreditoCliente(adeudo.getNombreTitularCuenta());	
		ant.setIbanCliente(adeudo.getIbanCliente());
		
		// The client's town comes from the client's own INE code; it stays unset when the client
		// is no longer stored.
		List<Cliente> clientes = clienteManager.findByCodOrdenanteCodigo(adeudo.getCodigoOrdenante(), adeudo.getCodCliente());
		// Only the first stored client is used; a null or empty town list also leaves the town
		// unset.
		List<Poblacion> clienteLocalidad = clientes.isEmpty() ? null : poblacionManager.findByCodigo(clientes.get(0).getCodIne());
		if (clienteLocalidad != null && !clienteLocalidad.isEmpty()) {
			Poblacion pob = clienteLocalidad.get(0);
			ant.setLocalidadCliente(DataUtil.isNullToEmpty(pob.getNombre()));			
		}
		
		ant.setDomicilioCliente(DataUtil.isNullToEmpty(adeudo.getDomicilioTitularCuenta()));
		ant.setCodigoPostalCliente(DataUtil.isNullToEmpty(adeudo.getCpTitularCuenta()));
		ant.setNumAnticipo(String.valueOf(adeudo.getNumRecibo()));
		ant.setNumRemesa(String.valueOf(adeudo.getCodRemesa()));
		ant.setFechaVencimiento(DataUtil.stringToYYYYMMDDguion(adeudo.getFechaVencimiento()));
		ant.setFechaCreacion(fechaGeneracion);	
		// The total is copied from the debit and is not recomputed from the sixteen amounts below.
		ant.setImporteTotal(adeudo.getTotalConceptos());
		
		
		// desglose conceptos
		String[] conceptos = adeudo.getDescripcionesConcepto().split(DataUtil.SEPARATORFIELD);
		// The two lists are split separately, so their lengths can differ; String.split with no
		// limit also drops trailing empty fields. For example, three descriptions and two amounts
		// give a third slot with a concept and a null amount.
		String[] importes = adeudo.getImportesConcepto().split(DataUtil.SEPARATORFIELD);
		// Positions are 1-based: with three descriptions, slots 1 to 3 are filled and slots 4 to
		// 16 get "".
		ant.setConcepto1(getConceptoPos(conceptos,1));
		ant.setImporte1(getImportePos(importes,1));
		ant.setConcepto2(getConceptoPos(conceptos,2));
		ant.setImporte2(getImportePos(importes,2));
		ant.setConcepto3(getConceptoPos(conceptos,3));
		ant.setImporte3(getImportePos(importes,3));
		ant.setConcepto4(getConceptoPos(conceptos,4));
		ant.setImporte4(getImportePos(importes,4));		
		ant.setConcepto5(getConceptoPos(conceptos,5));
		ant.setImporte5(getImportePos(importes,5));
		ant.setConcepto6(getConceptoPos(conceptos,6));
		ant.setImporte6(getImportePos(importes,6));
		ant.setConcepto7(getConceptoPos(conceptos,7));
		ant.setImporte7(getImportePos(importes,7));
		ant.setConcepto8(getConceptoPos(conceptos,8));
		ant.setImporte8(getImportePos(importes,8));		
		ant.setConcepto9(getConceptoPos(conceptos,9));
		ant.setImporte9(getImportePos(importes,9));
		ant.setConcepto10(getConceptoPos(conceptos,10));
		ant.setImporte10(getImportePos(importes,10));
		ant.setConcepto11(getConceptoPos(conceptos,11));
		ant.setImporte11(getImportePos(importes,11));
		ant.setConcepto12(getConceptoPos(conceptos,12));
		ant.setImporte12(getImportePos(importes,12));		
		ant.setConcepto13(getConceptoPos(conceptos,13));
		ant.setImporte13(getImportePos(importes,13));
		ant.setConcepto14(getConceptoPos(conceptos,14));
		ant.setImporte14(getImportePos(importes,14));
		ant.setConcepto15(getConceptoPos(conceptos,15));
		ant.setImporte15(getImportePos(importes,15));
		ant.setConcepto16(getConceptoPos(conceptos,16));
		ant.setImporte16(getImportePos(importes,16));		
		
		
		return ant;
	}
	

	/**
	 * Returns null when position i is past the end of the array. For example, with 3 amounts and i
	 * = 4, the check 3 > 3 fails.
	 */
	private static BigDecimal getImportePos(String[] importes, int i) {
		BigDecimal importe = null;
		
		if (importes != null && importes.length > (i-1)) {
			importe = FormatUtil.stringToBigDecimal(importes[i-1]);
		}
		
		return importe;
	}
	
	/**
	 * Returns "" rather than null for a missing position, so unused concept slots are empty
	 * strings while the matching amounts are null.
	 */
	private static String getConceptoPos(String[] conceptos, int i) {
		String concepto = "";
		
		if (conceptos != null && conceptos.length > (i-1) ) {
			concepto = DataUtil.isNullToEmpty(conceptos[i-1]);
		}
		
		return concepto;
	}

	public void setAnticipoCreditoManager(
			AnticipoCredito58PlanoManager anticipoCreditoManager) {
		this.anticipoCreditoManager = anticipoCreditoManager;
	}

	public AnticipoCredito58PlanoManager getAnticipoCreditoManager() {
		return anticipoCreditoManager;
	}

	public void setOrdenanteManager(OrdenanteDAO ordenanteManager) {
		this.ordenanteManager = ordenanteManager;
	}

	public OrdenanteDAO getOrdenanteManager() {
		return ordenanteManager;
	}

	public void setClienteManager(ClienteDAO clienteManager) {
		this.clienteManager = clienteManager;
	}

	public void setPoblacionManager(PoblacionDAO poblacionManager) {
		this.poblacionManager = poblacionManager;
	}

	public PoblacionDAO getPoblacionManager() {
		return poblacionManager;
	}

	public void setProvinciaManager(ProvinciaDAO provinciaManager) {
		this.provinciaManager = provinciaManager;
	}

	public ProvinciaDAO getProvinciaManager() {
		return provinciaManager;
	}

	public void setEncripterKey(String encripterKey) {
		this.encripterKey = encripterKey;
	}

	public String getEncripterKey() {
		return encripterKey;
	}

}
