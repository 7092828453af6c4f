/*
 * Getters hand out the live lists, so callers add counters and messages to them directly. A setter
 * swaps in a different list. Passing null makes later getters return null.
 */
package com.bp.rpueyo.common.mensajes;

import java.util.ArrayList;
import java.util.List;

/**
 * Resultado de un proceso: contadores y mensajes de error. Las listas empiezan vacias.
 */
public class MensajesError {

	private List<Integer> contadores = new ArrayList<Integer>();
	private List<String> mensajes = new ArrayList<String>();

	public List<Integer> getContadores() {
		return contadores;
	}

	public void setContadores(List<Integer> contadores) {
		this.contadores = contadores;
	}

	public List<String> getMensajes() {
		return mensajes;
	}

	public void setMensajes(List<String> mensajes) {
		this.mensajes = mensajes;
	}
}
