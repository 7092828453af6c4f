/*
 * Queries mandatos_clientes for active mandates only (activo = 1), mapped with one shared
 * BeanPropertyRowMapper.
 */
package com.bp.rpueyo.manager.database.historico.cliente.mandato;

import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class MandatoClienteDAO extends JdbcDaoSupport {

	private static final BeanPropertyRowMapper<MandatoCliente> MAPPER = new BeanPropertyRowMapper<MandatoCliente>(MandatoCliente.class);

	//mandatos activos del ordenante
	public List<MandatoCliente> findMandatoByCodOrdenante(String codOrdenante) {
		// Returns every active mandate of the ordenante at once, across all clients and types.
		return getJdbcTemplate().query("SELECT * FROM mandatos_clientes WHERE cod_ordenante = ? AND activo = 1", MAPPER, codOrdenante);
	}

	/**
	 * El mandato activo del cliente con el ordenante y el tipo dados, o null si no tiene.
	 */
	public MandatoCliente getMandatoClienteActivoNoContent(String codCliente, String codOrdenante, String tipoMandato) {
		// If several active mandates match, the first row is used. The query has no ORDER BY, so
		// which row comes first is up to the database.
		List<MandatoCliente> mandatos = getJdbcTemplate().query(
				"SELECT * FROM mandatos_clientes WHERE cod_cliente = ? AND cod_ordenante = ? AND tipo_mandato = ? AND activo = 1",
				MAPPER, codCliente, codOrdenante, tipoMandato);
		return mandatos.isEmpty() ? null : mandatos.get(0);
	}
}
