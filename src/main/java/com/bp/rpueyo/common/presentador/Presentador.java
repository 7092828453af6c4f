/*
 * Holds one row of the presentadores table. PresentadorDAO.getPresentadorActivo builds it with
 * BeanPropertyRowMapper and only returns rows whose activo column equals 1. Unlike
 * PresentadorImport, it carries the bank's BIC, name and office directly instead of bank and
 * office codes.
 */
package com.bp.rpueyo.common.presentador;

public class Presentador {

	/**
	 * Every instance returned by getPresentadorActivo has activo true, because the query filters
	 * on activo = 1. As a primitive it reads false when it was never set.
	 */
	private boolean activo;
	private String codigo;
	private String codIne;
	private String domicilio;
	private String entidadBic;
	private String entidadNombre;
	private String entidadOficina;
	private String nifCif;
	private String nombre;
	private String poblacion;
	/**
	 * importado is a primitive boolean, so a table without that column leaves it false rather than
	 * null.
	 */
	private boolean importado;

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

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

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getEntidadBic() {
		return entidadBic;
	}

	public void setEntidadBic(String entidadBic) {
		this.entidadBic = entidadBic;
	}

	public String getEntidadNombre() {
		return entidadNombre;
	}

	public void setEntidadNombre(String entidadNombre) {
		this.entidadNombre = entidadNombre;
	}

	public String getEntidadOficina() {
		return entidadOficina;
	}

	public void setEntidadOficina(String entidadOficina) {
		this.entidadOficina = entidadOficina;
	}

	public String getNifCif() {
		return nifCif;
	}

	public void setNifCif(String nifCif) {
		this.nifCif = nifCif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getPoblacion() {
		return poblacion;
	}

	public void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}

	public boolean isImportado() {
		return importado;
	}

	public void setImportado(boolean importado) {
		this.importado = importado;
	}
}
