/*
 * Mutable bean for a concept: codigo, descripcion, amount, tipo, an importado flag and
 * tipoAdeudoTransferencia. Setters store values unchecked.
 */
package com.bp.rpueyo.common.concepto;

public class Concepto {

	private String codigo;
	private String descripcion;
	/**
	 * Held as a String, not a number. Any text is accepted, and arithmetic needs an explicit parse
	 * first.
	 */
	private String importe;
	private String tipo;
	/**
	 * A primitive boolean, so it defaults to false and cannot be null.
	 */
	private boolean importado;
	/**
	 * Free text with no allowed values enforced.
	 */
	private String tipoAdeudoTransferencia;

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

	public boolean isImportado() {
		return importado;
	}

	public void setImportado(boolean importado) {
		this.importado = importado;
	}

	public String getTipoAdeudoTransferencia() {
		return tipoAdeudoTransferencia;
	}

	public void setTipoAdeudoTransferencia(String tipoAdeudoTransferencia) {
		this.tipoAdeudoTransferencia = tipoAdeudoTransferencia;
	}
}
