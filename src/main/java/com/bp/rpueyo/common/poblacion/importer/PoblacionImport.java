/*
 * Has the same three text properties as Poblacion but is a distinct type, so staged import rows
 * and stored poblaciones cannot be passed for one another without an explicit copy.
 */
package com.bp.rpueyo.common.poblacion.importer;

public class PoblacionImport {

	private String codigo;
	private String codigoProvincia;
	private String nombre;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigoProvincia() {
		return codigoProvincia;
	}

	public void setCodigoProvincia(String codigoProvincia) {
		this.codigoProvincia = codigoProvincia;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
