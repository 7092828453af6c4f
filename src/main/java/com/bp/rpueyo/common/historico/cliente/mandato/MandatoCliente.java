/*
 * Mutable record of one client mandate: client and ordenante codes, mandate type, the client IBAN,
 * a reference and a date. Setters store values unchecked.
 */
package com.bp.rpueyo.common.historico.cliente.mandato;

import java.util.Date;

public class MandatoCliente {

	private String codCliente;
	private String codOrdenante;
	private String tipoMandato;
	/**
	 * The IBAN as stored on the mandate, held separately from any Cliente record. Nothing here
	 * keeps the two in sync.
	 */
	private String ibanCliente;
	private String referencia;
	/**
	 * The same Date instance goes in and out, so changing the object returned by getFecha changes
	 * the mandate.
	 */
	private Date fecha;

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	public String getCodOrdenante() {
		return codOrdenante;
	}

	public void setCodOrdenante(String codOrdenante) {
		this.codOrdenante = codOrdenante;
	}

	public String getTipoMandato() {
		return tipoMandato;
	}

	public void setTipoMandato(String tipoMandato) {
		this.tipoMandato = tipoMandato;
	}

	public String getIbanCliente() {
		return ibanCliente;
	}

	public void setIbanCliente(String ibanCliente) {
		this.ibanCliente = ibanCliente;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
}
