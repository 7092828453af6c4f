/*
 * Import-side twin of Provincia with the same codigo and nombre text properties, kept as a
 * separate type.
 */
package com.bp.rpueyo.common.provincia.importer;

public class ProvinciaImport {

	private String codigo;
	private String nombre;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
