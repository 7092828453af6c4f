/*
 * Code and description pair for a transfer type. TransferenciaSepa carries its type as the plain
 * string codigoTipo, not as this object.
 */
package com.bp.rpueyo.common.tipo.transferencia;

public class TipoTransferencia {

	private String codigo;
	private String descripcion;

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
}
