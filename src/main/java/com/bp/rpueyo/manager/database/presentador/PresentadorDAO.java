/*
 * Fetches the active presentador from presentadores.
 */
package com.bp.rpueyo.manager.database.presentador;

import com.bp.rpueyo.common.presentador.Presentador;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class PresentadorDAO extends JdbcDaoSupport {

	/**
	 * El presentador activo, o null si no hay ninguno.
	 */
	public Presentador getPresentadorActivo() {
		List<Presentador> activos = getJdbcTemplate().query("SELECT * FROM presentadores WHERE activo = 1 ORDER BY codigo",
				new BeanPropertyRowMapper<Presentador>(Presentador.class));
		// When several rows are active, the lowest codigo is returned. When none is, the result is
		// null, and callers must check for that before using it.
		return activos.isEmpty() ? null : activos.get(0);
	}
}
