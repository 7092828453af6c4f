/*
 * Mutable bean for a bank branch. A branch is placed by codBanco plus codOficina, with postal
 * code, codIne, address, name and phone beside them. All values are plain text stored unchecked,
 * and every field is null until set.
 */
package com.bp.rpueyo.common.oficina;

public class Oficina {

	private String codBanco;
	/**
	 * Meaningful only together with codBanco. No uniqueness is enforced here.
	 */
	private String codOficina;
	private String codigoPostal;
	private String codIne;
	private String domicilio;
	private String nombre;
	/**
	 * A single phone field, stored as free text.
	 */
	private String telefono;

	public String getCodBanco() {
		return codBanco;
	}

	public void setCodBanco(String codBanco) {
		this.codBanco = codBanco;
	}

	public String getCodOficina() {
		return codOficina;
	}

	public void setCodOficina(String codOficina) {
		this.codOficina = codOficina;
	}

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
}
