/*
 * Imported concept row with codigo, descripcion, importe and tipo as plain strings. It has neither
 * the importado flag nor tipoAdeudoTransferencia.
 */
package com.bp.rpueyo.common.concepto.importer;

public class ConceptoImport {

	private String codigo;
	private String descripcion;
	/**
	 * The amount is text here too, with no parsing or format check.
	 */
	private String importe;
	private String tipo;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
