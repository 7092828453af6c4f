/*
 * Holds one row of the ordenantes_import table as plain text properties.
 * OrdenanteImporterDAO.findAll creates one instance per row through BeanPropertyRowMapper, which
 * matches each column to a setter by name (cod_ine fills setCodIne, for example). A column whose
 * name matches no property is ignored, so renaming a property leaves it null without any error.
 */
package com.bp.rpueyo.common.ordenante.importer;

public class OrdenanteImport {

	private String codigo;
	private String codIne;
	private String domicilio;
	/**
	 * codigoBanco, codigoOficina, dc and ccc are the four account pieces in the order
	 * IbanUtil.calucularIBAN_ES concatenates them. All are Strings, so any leading zeros are kept.
	 */
	private String codigoBanco;
	private String codigoOficina;
	private String dc;
	private String ccc;
	private String nifcif;
	private String nombre;
	/**
	 * residente and transferencia stay as raw text; nothing here converts them to boolean.
	 */
	private String residente;
	private String telefono1;
	private String telefono2;
	private String transferencia;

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

	public String getCodigoBanco() {
		return codigoBanco;
	}

	public void setCodigoBanco(String codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public String getCodigoOficina() {
		return codigoOficina;
	}

	public void setCodigoOficina(String codigoOficina) {
		this.codigoOficina = codigoOficina;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getCcc() {
		return ccc;
	}

	public void setCcc(String ccc) {
		this.ccc = ccc;
	}

	public String getNifcif() {
		return nifcif;
	}

	public void setNifcif(String nifcif) {
		this.nifcif = nifcif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getResidente() {
		return residente;
	}

	public void setResidente(String residente) {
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

	public String getTransferencia() {
		return transferencia;
	}

	public void setTransferencia(String transferencia) {
		this.transferencia = transferencia;
	}
}
