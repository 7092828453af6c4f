/*
 * Records one backup file and when it was made. CopiaSeguridadDAO.saveOrUpdate matches on
 * pathFile, so repeated saves for the same path update its date instead of adding rows.
 */
package com.bp.rpueyo.common.utilidades.copiaseguridad;

import java.util.Date;

public class CopiaSeguridad {

	private Date fechaCreacion;
	private String pathFile;

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getPathFile() {
		return pathFile;
	}

	public void setPathFile(String pathFile) {
		this.pathFile = pathFile;
	}
}
