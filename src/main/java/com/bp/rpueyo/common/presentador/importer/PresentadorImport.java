/*
 * Staging row from presentadores_import, read by PresentadorImporterDAO.findAll through
 * BeanPropertyRowMapper. It stores the bank and office as codes, while Presentador stores a BIC, a
 * bank name and an office, so the two are not field-for-field copies.
 */
package com.bp.rpueyo.common.presentador.importer;

public class PresentadorImport {

	private String codigo;
	private String codIne;
	private String domicilio;
	/**
	 * Because of the cod prefix, the columns that fill these two properties must be named
	 * cod_oficina and cod_banco.
	 */
	private String codOficina;
	private String codBanco;
	private String nifCif;
	private String nombre;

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

	public String getCodOficina() {
		return codOficina;
	}

	public void setCodOficina(String codOficina) {
		this.codOficina = codOficina;
	}

	public String getCodBanco() {
		return codBanco;
	}

	public void setCodBanco(String codBanco) {
		this.codBanco = codBanco;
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
}
