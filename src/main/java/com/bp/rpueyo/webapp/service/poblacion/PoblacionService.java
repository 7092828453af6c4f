package com.bp.rpueyo.webapp.service.poblacion;

import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;

import java.util.List;

public class PoblacionService {

	private PoblacionDAO poblacionManager;

	/**
	 * poblacionManager must be set first; the DAO's list is returned as is.
	 */
	public List<Poblacion> getPoblaciones() {
		return poblacionManager.getPoblacionesPreload();
	}
	public void setPoblacionManager(PoblacionDAO poblacionManager) {
		this.poblacionManager = poblacionManager;
	}
	
	
}
