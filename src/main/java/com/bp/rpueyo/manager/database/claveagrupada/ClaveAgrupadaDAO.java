/*
 * Queries on claves_agrupadas: full rows ordered by tipo then codigo, or just the codigo values.
 */
package com.bp.rpueyo.manager.database.claveagrupada;

import com.bp.rpueyo.common.claveagrupada.ClaveAgrupada;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ClaveAgrupadaDAO extends JdbcDaoSupport {

	public List<ClaveAgrupada> getClavesAgrupadasPreload() {
		return getJdbcTemplate().query("SELECT * FROM claves_agrupadas ORDER BY tipo, codigo", new BeanPropertyRowMapper<ClaveAgrupada>(ClaveAgrupada.class));
	}

	public List<String> findCodigos() {
		// DISTINCT lists each codigo once, even when several rows share it.
		return getJdbcTemplate().queryForList("SELECT DISTINCT codigo FROM claves_agrupadas ORDER BY codigo", String.class);
	}
}
