/*
 * Plain holder with two String properties and no logic. Any configuration that injects these
 * values must spell bicOrdentanteBancoDefualt and bancoOrdentanteDefault exactly as written, since
 * injection goes through these setter names.
 */
package com.bp.rpueyo.common.utils.data;

/**
 * Banco del ordenante por defecto, tomado de la configuracion (variables spring).
 */
public class ConstantUtil {

	private String bicOrdentanteBancoDefualt;
	private String bancoOrdentanteDefault;

	public String getBicOrdentanteBancoDefualt() {
		return bicOrdentanteBancoDefualt;
	}

	public void setBicOrdentanteBancoDefualt(String bicOrdentanteBancoDefualt) {
		this.bicOrdentanteBancoDefualt = bicOrdentanteBancoDefualt;
	}

	public String getBancoOrdentanteDefault() {
		return bancoOrdentanteDefault;
	}

	public void setBancoOrdentanteDefault(String bancoOrdentanteDefault) {
		this.bancoOrdentanteDefault = bancoOrdentanteDefault;
	}
}
