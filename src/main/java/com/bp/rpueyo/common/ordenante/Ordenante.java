/*
 * Mutable bean for a creditor. It holds identity and address text, the IBAN and its holder, two
 * phones, an office code and four flags. Setters store values unchecked. String fields are null
 * until set, while the four primitive booleans default to false. A freshly built Ordenante is
 * therefore neither resident, transfer-enabled, active nor imported until those flags are set
 * explicitly.
 */
package com.bp.rpueyo.common.ordenante;

/**
 * Ordenante (acreedor) de las remesas. El codigo es su sufijo de 3 digitos.
 */
public class Ordenante {

	/**
	 * Kept as a String, so a three-digit code such as "007" keeps its leading zeros and does not
	 * equal "7".
	 */
	private String codigo;
	private String codIne;
	private String codPostal;
	private String domicilio;
	/**
	 * Stored as given, with no check digits verified.
	 */
	private String iban;
	private String nif;
	private String nombre;
	/**
	 * Primitive flag: false by default and never null.
	 */
	private boolean residente;
	private String telefono1;
	private String telefono2;
	private String titularIban;
	/**
	 * Primitive flag, false until set.
	 */
	private boolean transferencia;
	/**
	 * False by default, so a new instance counts as inactive until setActivo(true) is called.
	 */
	private boolean activo;
	private boolean importado;
	/**
	 * Plain text. Nothing here checks it against any Oficina codOficina.
	 */
	private String codigoOficina;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isResidente() {
		return residente;
	}

	public void setResidente(boolean residente) {
		this.residente = residente;
	}

	public String getTelefono1() {
		return telefono1;
	}

	public void setTelefono1(String telefono1) {
		this.telefono1 = telefono1;
	}

	public String getTelefono2() {
		return telefono2;
	}

	public void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public String getTitularIban() {
		return titularIban;
	}

	public void setTitularIban(String titularIban) {
		this.titularIban = titularIban;
	}

	public boolean isTransferencia() {
		return transferencia;
	}

	public void setTransferencia(boolean transferencia) {
		this.transferencia = transferencia;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public boolean isImportado() {
		return importado;
	}

	public void setImportado(boolean importado) {
		this.importado = importado;
	}

	public String getCodigoOficina() {
		return codigoOficina;
	}

	public void setCodigoOficina(String codigoOficina) {
		this.codigoOficina = codigoOficina;
	}
}
