/*
 * Import form of a grouping key, with codigo, descripcion and tipo as plain strings. It has no
 * importado flag, unlike ClaveAgrupada, so that flag has no source here.
 */
package com.bp.rpueyo.common.claveagrupada.importer;

public class ClaveAgrupadaImport {

	private String codigo;
	private String descripcion;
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

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}
