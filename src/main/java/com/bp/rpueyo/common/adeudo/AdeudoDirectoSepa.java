/*
 * Holds everything needed for one SEPA direct debit receipt in a single mutable bean: creditor
 * (ordenante), debtor (cliente and account holder), banks, concept amounts, mandate details and
 * remittance number. Every field starts null. Each setter stores its argument as given, with no
 * parsing, checks or copies. Dates come in two shapes: fechaCreacion is a java.util.Date, while
 * the due date and mandate date are plain strings. Nothing in the class ties the fields to each
 * other.
 */
package com.bp.rpueyo.common.adeudo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adeudo directo SEPA (recibo) de una remesa. fechaVencimiento y fechaMandato en formato yyyyMMdd.
 */
public class AdeudoDirectoSepa {

	/**
	 * Stored and returned as the same mutable Date instance, so a caller that changes the object
	 * it gets back also changes this receipt.
	 */
	private Date fechaCreacion;
	private String bancoBic;
	private String bancoNombre;
	/**
	 * Boxed Integer, so it is null until set, and unboxing it while unset throws
	 * NullPointerException.
	 */
	private Integer numRecibo;
	private String codCliente;
	private String claveAgrupada;
	/**
	 * Kept as text, and the setter accepts any string, so a value not in the eight-digit form is
	 * stored unchanged.
	 */
	private String fechaVencimiento;
	private String bancoOficina;
	private String codigoOrdenante;
	private String nombreOrdenante;
	private String nombreCliente;
	private String nifCifCliente;
	/**
	 * One string holds all concept amounts. Nothing here splits it or checks that it matches
	 * descripcionesConcepto or totalConceptos.
	 */
	private String importesConcepto;
	private String descripcionesConcepto;
	/**
	 * BigDecimal keeps exact decimals. Its equals also compares scale, so 10.0 and 10.00 are not
	 * equal, while compareTo returns 0 for them.
	 */
	private BigDecimal totalConceptos;
	private String ibanCliente;
	private String nombreTitularCuenta;
	private String domicilioTitularCuenta;
	private String poblacionTitularCuenta;
	private String cpTitularCuenta;
	private String provinciaTitularCuenta;
	/**
	 * Boxed like numRecibo: null until set.
	 */
	private Integer codRemesa;
	private String codigoTipo;
	/**
	 * The debtor's BIC, held apart from bancoBic. The two are set separately and never compared
	 * here.
	 */
	private String bicCliente;
	private String tipoEsquema;
	private String categoriaProposito;
	private String tipoSecuencia;
	private String refMandato;
	/**
	 * Same unchecked text storage as fechaVencimiento.
	 */
	private String fechaMandato;
	/**
	 * Boxed Boolean with three states: null, true and false. An if on getFinanciado() while it is
	 * unset unboxes null and throws NullPointerException.
	 */
	private Boolean financiado;

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getBancoBic() {
		return bancoBic;
	}

	public void setBancoBic(String bancoBic) {
		this.bancoBic = bancoBic;
	}

	public String getBancoNombre() {
		return bancoNombre;
	}

	public void setBancoNombre(String bancoNombre) {
		this.bancoNombre = bancoNombre;
	}

	public Integer getNumRecibo() {
		return numRecibo;
	}

	public void setNumRecibo(Integer numRecibo) {
		this.numRecibo = numRecibo;
	}

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	public String getClaveAgrupada() {
		return claveAgrupada;
	}

	public void setClaveAgrupada(String claveAgrupada) {
		this.claveAgrupada = claveAgrupada;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public void setFechaVencimiento(String fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}

	public String getBancoOficina() {
		return bancoOficina;
	}

	public void setBancoOficina(String bancoOficina) {
		this.bancoOficina = bancoOficina;
	}

	public String getCodigoOrdenante() {
		return codigoOrdenante;
	}

	public void setCodigoOrdenante(String codigoOrdenante) {
		this.codigoOrdenante = codigoOrdenante;
	}

	public String getNombreOrdenante() {
		return nombreOrdenante;
	}

	public void setNombreOrdenante(String nombreOrdenante) {
		this.nombreOrdenante = nombreOrdenante;
	}

	public String getNombreCliente() {
		return nombreCliente;
	}

	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}

	public String getNifCifCliente() {
		return nifCifCliente;
	}

	public void setNifCifCliente(String nifCifCliente) {
		this.nifCifCliente = nifCifCliente;
	}

	public String getImportesConcepto() {
		return importesConcepto;
	}

	public void setImportesConcepto(String importesConcepto) {
		this.importesConcepto = importesConcepto;
	}

	public String getDescripcionesConcepto() {
		return descripcionesConcepto;
	}

	public void setDescripcionesConcepto(String descripcionesConcepto) {
		this.descripcionesConcepto = descripcionesConcepto;
	}

	public BigDecimal getTotalConceptos() {
		return totalConceptos;
	}

	public void setTotalConceptos(BigDecimal totalConceptos) {
		this.totalConceptos = totalConceptos;
	}

	public String getIbanCliente() {
		return ibanCliente;
	}

	public void setIbanCliente(String ibanCliente) {
		this.ibanCliente = ibanCliente;
	}

	public String getNombreTitularCuenta() {
		return nombreTitularCuenta;
	}

	public void setNombreTitularCuenta(String nombreTitularCuenta) {
		this.nombreTitularCuenta = nombreTitularCuenta;
	}

	public String getDomicilioTitularCuenta() {
		return domicilioTitularCuenta;
	}

	public void setDomicilioTitularCuenta(String domicilioTitularCuenta) {
		this.domicilioTitularCuenta = domicilioTitularCuenta;
	}

	public String getPoblacionTitularCuenta() {
		return poblacionTitularCuenta;
	}

	public void setPoblacionTitularCuenta(String poblacionTitularCuenta) {
		this.poblacionTitularCuenta = poblacionTitularCuenta;
	}

	public String getCpTitularCuenta() {
		return cpTitularCuenta;
	}

	public void setCpTitularCuenta(String cpTitularCuenta) {
		this.cpTitularCuenta = cpTitularCuenta;
	}

	public String getProvinciaTitularCuenta() {
		return provinciaTitularCuenta;
	}

	public void setProvinciaTitularCuenta(String provinciaTitularCuenta) {
		this.provinciaTitularCuenta = provinciaTitularCuenta;
	}

	public Integer getCodRemesa() {
		return codRemesa;
	}

	public void setCodRemesa(Integer codRemesa) {
		this.codRemesa = codRemesa;
	}

	public String getCodigoTipo() {
		return codigoTipo;
	}

	public void setCodigoTipo(String codigoTipo) {
		this.codigoTipo = codigoTipo;
	}

	public String getBicCliente() {
		return bicCliente;
	}

	public void setBicCliente(String bicCliente) {
		this.bicCliente = bicCliente;
	}

	public String getTipoEsquema() {
		return tipoEsquema;
	}

	public void setTipoEsquema(String tipoEsquema) {
		this.tipoEsquema = tipoEsquema;
	}

	public String getCategoriaProposito() {
		return categoriaProposito;
	}

	public void setCategoriaProposito(String categoriaProposito) {
		this.categoriaProposito = categoriaProposito;
	}

	public String getTipoSecuencia() {
		return tipoSecuencia;
	}

	public void setTipoSecuencia(String tipoSecuencia) {
		this.tipoSecuencia = tipoSecuencia;
	}

	public String getRefMandato() {
		return refMandato;
	}

	public void setRefMandato(String refMandato) {
		this.refMandato = refMandato;
	}

	public String getFechaMandato() {
		return fechaMandato;
	}

	public void setFechaMandato(String fechaMandato) {
		this.fechaMandato = fechaMandato;
	}

	public Boolean getFinanciado() {
		return financiado;
	}

	public void setFinanciado(Boolean financiado) {
		this.financiado = financiado;
	}
}
