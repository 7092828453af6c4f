/*
 * Reads poblaciones into Poblacion beans with one shared row mapper: the whole table sorted by
 * nombre, or the rows with a given codigo.
 */
package com.bp.rpueyo.manager.database.poblacion;

import com.bp.rpueyo.common.poblacion.Poblacion;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class PoblacionDAO extends JdbcDaoSupport {

	private static final BeanPropertyRowMapper<Poblacion> MAPPER = new BeanPropertyRowMapper<Poblacion>(Poblacion.class);

	public List<Poblacion> getPoblacionesPreload() {
		return getJdbcTemplate().query("SELECT * FROM poblaciones ORDER BY nombre", MAPPER);
	}

	public List<Poblacion> findByCodigo(String codigo) {
		// A missing codigo gives an empty list, and a repeated one gives several rows.
		return getJdbcTemplate().query("SELECT * FROM poblaciones WHERE codigo = ?", MAPPER, codigo);
	}
}
