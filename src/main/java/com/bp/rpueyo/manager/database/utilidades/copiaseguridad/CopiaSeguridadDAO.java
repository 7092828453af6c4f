/*
 * Keeps the copias_seguridad row for a path current by trying an UPDATE first and inserting only
 * when the update touched no row.
 */
package com.bp.rpueyo.manager.database.utilidades.copiaseguridad;

import com.bp.rpueyo.common.utilidades.copiaseguridad.CopiaSeguridad;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class CopiaSeguridadDAO extends JdbcDaoSupport {

	/**
	 * Registra la copia; si ya hay un registro del mismo fichero se actualiza su fecha.
	 */
	public void saveOrUpdate(CopiaSeguridad copia) {
		int actualizados = getJdbcTemplate().update("UPDATE copias_seguridad SET fecha_creacion = ? WHERE path_file = ?",
				copia.getFechaCreacion(), copia.getPathFile());
		// If several rows already share the path, all of them get the new date and no insert is
		// made.
		if (actualizados == 0) {
			getJdbcTemplate().update("INSERT INTO copias_seguridad (path_file, fecha_creacion) VALUES (?, ?)",
					copia.getPathFile(), copia.getFechaCreacion());
		}
	}
}
