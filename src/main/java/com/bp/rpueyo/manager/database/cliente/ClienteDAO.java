/*
 * Reads the clients of one ordenante. findByCodOrdenanteClaveAgrupadaConcepto loads all of them
 * and then keeps, in memory, those for which tieneAlguna passes on both the grouping key and the
 * concepts. The other two methods are direct queries.
 */
package com.bp.rpueyo.manager.database.cliente;

import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.cliente.importer.ClienteImport;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ClienteDAO extends JdbcDaoSupport {

	/**
	 * Clientes del ordenante que tienen la clave agrupada (cualquiera si viene vacia) y alguno de
	 * los conceptos separados por '#' (cualquiera si viene vacio).
	 */
	public List<Cliente> findByCodOrdenanteClaveAgrupadaConcepto(String codOrdenante, String claveAgrupada, String conceptos) {
		// The filtering happens in Java rather than in SQL because the stored keys and concepts
		// are ';'-separated text.
		List<Cliente> clientes = getJdbcTemplate().query("SELECT * FROM clientes WHERE cod_ordenante = ? ORDER BY codigo",
				new BeanPropertyRowMapper<Cliente>(Cliente.class), codOrdenante);
		List<Cliente> resultado = new ArrayList<Cliente>();
		for (Cliente cliente : clientes) {
			if (tieneAlguna(cliente.getClavesAgrupacion(), claveAgrupada) && tieneAlguna(cliente.getCodigosConceptos(), conceptos)) {
				resultado.add(cliente);
			}
		}
		return resultado;
	}

	//cliente del ordenante con ese codigo
	public List<Cliente> findByCodOrdenanteCodigo(String codOrdenante, String codigo) {
		// Returns an empty list when nothing matches.
		return getJdbcTemplate().query("SELECT * FROM clientes WHERE cod_ordenante = ? AND codigo = ?",
				new BeanPropertyRowMapper<Cliente>(Cliente.class), codOrdenante, codigo);
	}

	//filas de la tabla de importacion de clientes del ordenante
	public List<ClienteImport> importarClientesOrdenantes(String codOrdenante) {
		return getJdbcTemplate().query("SELECT * FROM clientes_import WHERE cod_ordenante = ? ORDER BY codigo",
				new BeanPropertyRowMapper<ClienteImport>(ClienteImport.class), codOrdenante);
	}

	private boolean tieneAlguna(String entradas, String buscadas) {
		if (buscadas == null || buscadas.isEmpty()) {
			return true;
		}
		// A null entry list becomes '', which splits into one empty string, so it matches no
		// non-empty value searched for.
		List<String> lista = Arrays.asList(DataUtil.isNullToEmpty(entradas).split(DataUtil.SEPARATORFIELD));
		// Example: entradas 'A1;B2' and buscadas 'B2#C3' give the list [A1, B2]. 'B2' is found, so
		// the result is true. Matching is exact and case-sensitive, so ' B2' would not match.
		for (String buscada : buscadas.split("#")) {
			if (lista.contains(buscada)) {
				return true;
			}
		}
		return false;
	}
}
