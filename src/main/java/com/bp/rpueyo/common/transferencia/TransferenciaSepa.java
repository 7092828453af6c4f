/*
 * Flat record of one transfer, written as a row of transferencias_sepa by
 * TransferenciaSepaDAO.executeMultiInsert. SqlParameterSourceUtils.createBatch exposes each getter
 * as a bean property. SimpleJdbcInsert then matches those properties to the table's columns by
 * name, in camelCase or underscore form, so renaming a property changes which column receives its
 * value. getMaxNumTransferencia takes the highest numTransferencia among rows that share codRemesa
 * and codigoOrdenante.
 */
package com.bp.rpueyo.common.transferencia;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Transferencia SEPA de una remesa. fechaAbono en formato yyyyMMdd.
 */
public class TransferenciaSepa {

	/**
	 * A java.util.Date, unlike fechaAbono which is text. DataUtil.dateToYYYYMMDD produces
	 * fechaAbono's eight-character form from a Date.
	 */
	private Date fechaCreacion;
	private String bancoBic;
	private String bancoNombre;
	/**
	 * An Integer, so an unset number reaches the insert as null rather than 0.
	 * getMaxNumTransferencia returns 0 when no row shares this remesa and ordenante.
	 */
	private Integer numTransferencia;
	private String codCliente;
	private String claveAgrupada;
	/**
	 * DataUtil.stringToMMDDYYYY and stringToYYYYMMDDguion cut this value at fixed positions. A
	 * value shorter than eight characters makes them throw StringIndexOutOfBoundsException.
	 */
	private String fechaAbono;
	private String bancoOficina;
	private String codigoOrdenante;
	private String nombreOrdenante;
	private String nombreBeneficiario;
	private String nifCifBeneficiario;
	/**
	 * The amounts and descriptions of the concepts are each packed into a single string. Each of
	 * the three concept fields is set on its own, and nothing here derives totalConceptos from
	 * importesConcepto.
	 */
	private String importesConcepto;
	private String descripcionesConcepto;
	/**
	 * FormatUtil.scaleBigDecimal2Down truncates this to two decimals (12.349 becomes 12.34).
	 * formatBigDecimalDecimal renders it Spanish style (1234.5 becomes 1.234,50).
	 */
	private BigDecimal totalConceptos;
	/**
	 * Plain text. FormatUtil.formatIbanViewClient groups it in fours for display.
	 * ValidatorUtil.isIban only accepts it without spaces and with uppercase letters.
	 */
	private String ibanBeneficiario;
	/**
	 * The account holder's name and address are kept as separate text fields. cpTitularCuenta is a
	 * String, so a leading zero survives.
	 */
	private String nombreTitularCuenta;
	private String domicilioTitularCuenta;
	private String poblacionTitularCuenta;
	private String cpTitularCuenta;
	private String provinciaTitularCuenta;
	/**
	 * An Integer, matching TransferenciaSepaDAO.getMaxNumTransferencia's parameter.
	 * AdeudoDirectoSepaDAO takes a primitive int for its own remesa code.
	 */
	private Integer codRemesa;
	private String codigoTipo;
	/**
	 * Kept apart from bancoBic. Both are plain text with no format check in this class.
	 */
	private String bicBeneficiario;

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

	public Integer getNumTransferencia() {
		return numTransferencia;
	}

	public void setNumTransferencia(Integer numTransferencia) {
		this.numTransferencia = numTransferencia;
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

	public String getFechaAbono() {
		return fechaAbono;
	}

	public void setFechaAbono(String fechaAbono) {
		this.fechaAbono = fechaAbono;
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

	public String getNombreBeneficiario() {
		return nombreBeneficiario;
	}

	public void setNombreBeneficiario(String nombreBeneficiario) {
		this.nombreBeneficiario = nombreBeneficiario;
	}

	public String getNifCifBeneficiario() {
		return nifCifBeneficiario;
	}

	public void setNifCifBeneficiario(String nifCifBeneficiario) {
		this.nifCifBeneficiario = nifCifBeneficiario;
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

	public String getIbanBeneficiario() {
		return ibanBeneficiario;
	}

	public void setIbanBeneficiario(String ibanBeneficiario) {
		this.ibanBeneficiario = ibanBeneficiario;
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

	public String getBicBeneficiario() {
		return bicBeneficiario;
	}

	public void setBicBeneficiario(String bicBeneficiario) {
		this.bicBeneficiario = bicBeneficiario;
	}
}
