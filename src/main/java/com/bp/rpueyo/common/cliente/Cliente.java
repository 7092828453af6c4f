/*
 * Mutable bean for one client. It holds identity, contact, address and bank data, plus two packed
 * strings listing grouping keys and concept codes. Setters store every value unchecked, and fields
 * are null until set. The packed strings are never split in this class. Their entries only become
 * usable once a reader breaks them apart at the separator.
 */
package com.bp.rpueyo.common.cliente;

/**
 * Cliente de un ordenante. codigosConceptos y clavesAgrupacion son entradas tipo+codigo separadas por DataUtil.SEPARATORFIELD (A01;T02;).
 */
public class Cliente {

	private String codigo;
	private String nif;
	private String nombre;
	/**
	 * Stored as given. No IBAN check-digit or length test runs here.
	 */
	private String iban;
	/**
	 * One string for all keys, with a separator after every entry, including the last. With
	 * String.split on the separator, "A01;T02;" yields two entries, A01 and T02, because split
	 * drops the trailing empty piece.
	 */
	private String clavesAgrupacion;
	/**
	 * Same packed layout as clavesAgrupacion. An empty or null string means no concepts, and
	 * nothing here tells the two apart.
	 */
	private String codigosConceptos;
	private String telefono1;
	private String telefono2;
	private String codOrdenante;
	private String domicilio;
	private String codPostal;
	private String email;
	/**
	 * Account holder name kept apart from nombre, so it may differ from the client's own name.
	 */
	private String titularIban;
	private String codIne;
	/**
	 * Free text. No set of allowed values is enforced by the setter.
	 */
	private String tipoEsquemaAdeudo;
	/**
	 * Free text like tipoEsquemaAdeudo, set independently of it.
	 */
	private String tipoTransferencia;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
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

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getClavesAgrupacion() {
		return clavesAgrupacion;
	}

	public void setClavesAgrupacion(String clavesAgrupacion) {
		this.clavesAgrupacion = clavesAgrupacion;
	}

	public String getCodigosConceptos() {
		return codigosConceptos;
	}

	public void setCodigosConceptos(String codigosConceptos) {
		this.codigosConceptos = codigosConceptos;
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

	public String getCodOrdenante() {
		return codOrdenante;
	}

	public void setCodOrdenante(String codOrdenante) {
		this.codOrdenante = codOrdenante;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTitularIban() {
		return titularIban;
	}

	public void setTitularIban(String titularIban) {
		this.titularIban = titularIban;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getTipoEsquemaAdeudo() {
		return tipoEsquemaAdeudo;
	}

	public void setTipoEsquemaAdeudo(String tipoEsquemaAdeudo) {
		this.tipoEsquemaAdeudo = tipoEsquemaAdeudo;
	}

	public String getTipoTransferencia() {
		return tipoTransferencia;
	}

	public void setTipoTransferencia(String tipoTransferencia) {
		this.tipoTransferencia = tipoTransferencia;
	}
}
