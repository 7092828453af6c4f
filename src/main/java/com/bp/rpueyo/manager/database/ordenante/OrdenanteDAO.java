package com.bp.rpueyo.manager.database.ordenante;

import com.bp.rpueyo.common.ordenante.Ordenante;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class OrdenanteDAO extends JdbcDaoSupport {

	private static final BeanPropertyRowMapper<Ordenante> MAPPER = new BeanPropertyRowMapper<Ordenante>(Ordenante.class);

	/**
	 * El ordenante activo, o null si no hay ninguno.
	 */
	public Ordenante getOrdenanteActivo() {
		// When several ordenantes are active, ORDER BY codigo makes the lowest codigo in the
		// column's sort order win. When none is active, the method returns null.
		List<Ordenante> activos = getJdbcTemplate().query("SELECT * FROM ordenantes WHERE activo = 1 ORDER BY codigo", MAPPER);
		return activos.isEmpty() ? null : activos.get(0);
	}

	public List<Ordenante> findByCodigo(String codigo) {
		// Returns an empty list when the codigo is unknown.
		return getJdbcTemplate().query("SELECT * FROM ordenantes WHERE codigo = ?", MAPPER, codigo);
	}
}
