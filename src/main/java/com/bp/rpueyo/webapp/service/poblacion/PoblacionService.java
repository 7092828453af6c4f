package com.bp.rpueyo.webapp.service.poblacion;

import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;

import java.util.ArrayList;
import java.util.List;

public class PoblacionService {

	private PoblacionDAO poblacionManager;

	/**
	 * poblacionManager must be set first; the new list is discarded and the DAO's list returned as
	 * is.
	 */
	public List<Poblacion> getPoblaciones() {
		List<Poblacion> lstPoblaciones= new ArrayList<Poblacion>();
		lstPoblaciones = poblacionManager.getPoblacionesPreload();
		return lstPoblaciones;
	}
	public void setPoblacionManager(PoblacionDAO poblacionManager) {
		this.poblacionManager = poblacionManager;
	}
	
	
}
