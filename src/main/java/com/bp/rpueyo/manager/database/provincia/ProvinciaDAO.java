/*
 * Loads every provincia sorted by nombre, building the Provincia beans with a
 * BeanPropertyRowMapper created on each call.
 */
package com.bp.rpueyo.manager.database.provincia;

import com.bp.rpueyo.common.provincia.Provincia;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ProvinciaDAO extends JdbcDaoSupport {

	public List<Provincia> getProvinciasPreload() {
		return getJdbcTemplate().query("SELECT * FROM provincias ORDER BY nombre", new BeanPropertyRowMapper<Provincia>(Provincia.class));
	}
}
