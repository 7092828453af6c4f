/*
 * Mutable bean pairing a bank's codigo with its nombre and bic. Setters store values unchecked,
 * and each field is null until set.
 */
package com.bp.rpueyo.common.banco;

public class Banco {

	private String codigo;
	private String nombre;
	private String bic;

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

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}
}
