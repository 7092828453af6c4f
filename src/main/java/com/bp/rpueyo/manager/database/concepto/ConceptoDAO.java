/*
 * Same shape as ClaveAgrupadaDAO for the conceptos table: full rows sorted by tipo and codigo, or
 * the codigo values alone.
 */
package com.bp.rpueyo.manager.database.concepto;

import com.bp.rpueyo.common.concepto.Concepto;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ConceptoDAO extends JdbcDaoSupport {

	public List<Concepto> getConceptosPreload() {
		return getJdbcTemplate().query("SELECT * FROM conceptos ORDER BY tipo, codigo", new BeanPropertyRowMapper<Concepto>(Concepto.class));
	}

	public List<String> findCodigos() {
		// DISTINCT lists each codigo once, even when rows repeat it.
		return getJdbcTemplate().queryForList("SELECT DISTINCT codigo FROM conceptos ORDER BY codigo", String.class);
	}
}
