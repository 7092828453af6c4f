/*
 * Writes a client listing for one ordenante as a PDF or an XLS file in the pathTempClientes
 * directory, names the file after the current time in milliseconds, and returns its path. The PDF
 * route collects six fields per client into a row-indexed map and passes it to
 * GeneratorFileListService, along with the active presentador's name, today's date and a title.
 * The XLS route uses jxl to write a fixed header and then one row per client, resolving each
 * client's town and province from preloaded lists. It also adds a CONCEPTO/IMPORTE column pair on
 * the right for every distinct concept description, and rows that share a description share the
 * same pair. Checked exceptions are rethrown wrapped in RuntimeException.
 */
package com.bp.rpueyo.webapp.service.clientes;

import com.bp.rpueyo.common.claveagrupada.ClaveAgrupada;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.common.utils.data.CellFormatUtils;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.claveagrupada.ClaveAgrupadaDAO;
import com.bp.rpueyo.manager.database.concepto.ConceptoDAO;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;
import com.bp.rpueyo.webapp.service.outfile.GeneratorFileListService;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.CellView;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ClientesFileService {

	private PresentadorDAO presentadorManager;

	/**
	 * Directory for both kinds of output; it is created with mkdirs on every build call.
	 */
	private String pathTempClientes = "";

	private PoblacionDAO poblacionManager;

	private ProvinciaDAO provinciaManager;
	
	private ClaveAgrupadaDAO claveAgrManager;
	
	private ConceptoDAO conceptoManager;	
	
	private CellFormatUtils cellFormatUtil;

	public ClientesFileService() {
	}

	/**
	 * Its six headings follow the same order as the fields array filled for each client in
	 * buildFilePdf.
	 */
	private String[] CABECERAFILEPDF = { "COD. CLI", "NIF", "NOMBRE", "IBAN", "CL. AGR.", "TELEF" };
	
	/**
	 * The title combines the ordenante's code, name and NIF, and the checked iText and file
	 * exceptions are rethrown unchecked.
	 */
	public String generarFilePdf(List<Cliente> listaClientes, Ordenante ordenante) {
		String pathResul = "";
		
		try {
			String titulo = "Listado de clientes Ordenante: " + ordenante.getCodigo() + " - " + ordenante.getNombre() + "(" + ordenante.getNif() + ")"; 
			pathResul = buildFilePdf(listaClientes, titulo);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (DocumentException e) {
			throw new RuntimeException(e);
		}
		
		return pathResul;
	}
	
	/**
	 * The title becomes the name of the single sheet, at index 0.
	 */
	public String generarFileXls(List<Cliente> listaClientes, Ordenante ordenante) {
		String pathResul = "";
		
		try {
			String titulo = "clientes ordentante " + ordenante.getCodigo();
			pathResul = buildFileXls(listaClientes, titulo);
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		} catch (DocumentException e) {
			throw new RuntimeException(e);
		} catch (WriteException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
		return pathResul;
	}

	/**
	 * Row keys run 0, 1, 2 and so on in list order, so the generator can read rows by index.
	 */
	private String buildFilePdf(List<Cliente> listaClientes, String titulo) throws FileNotFoundException, DocumentException {		
		Map<Integer, String[]> mapRows = new HashMap<Integer, String[]>();
		int row = 0;
		Presentador presentador = presentadorManager.getPresentadorActivo();
		String fecha = DataUtil.dateToDDMMYYYYguion(new Date());

		// Generar Mapa filas
		for (Cliente cli : listaClientes) {							
			String[] fields = { cli.getCodigo(), cli.getNif(), cli.getNombre(), cli.getIban(), cli.getClavesAgrupacion(), cli.getTelefono1() };
			mapRows.put(row, fields);
			row++;
		}

		String pathClientes = getPathTempClientes();
		File dir = new File(pathClientes);
		// The result of mkdirs is ignored, so an existing directory is accepted as it is.
		dir.mkdirs();

		// The file name is the current time in milliseconds, inside the directory.
		String pathFile = pathClientes + File.separator + System.currentTimeMillis()
				+ ".pdf";

		// generar fichero
		GeneratorFileListService.generarFicheroListClientes(CABECERAFILEPDF, mapRows, presentador.getNombre(), fecha, titulo, pathFile); 

		return pathFile;
	}

	/**
	 * Builds the workbook with a Spanish locale, fills the header and then the client rows, and
	 * calls write before close so the content reaches the file.
	 */
	private String buildFileXls(List<Cliente> listaClientes, String titulo) throws DocumentException, IOException, WriteException {		
		String pathDoc = getPathTempClientes();
		File dir = new File(pathDoc);
		dir.mkdirs();

		String pathFile = pathDoc + File.separator + System.currentTimeMillis()
				+ ".xls";
		
		FileOutputStream os = new FileOutputStream(pathFile);
		WorkbookSettings ws = new WorkbookSettings();
		ws.setLocale(new Locale("es", "ES"));

		WritableWorkbook workbook = Workbook.createWorkbook(new File(pathFile), ws);
		WritableSheet sheet = workbook.createSheet(titulo, 0);
		
		sheet.getSettings().setLeftMargin(0);
		sheet.getSettings().setRightMargin(0);
		
		// After the fourteen headings (columns 0 to 13), getColumns returns 14, which makes column
		// 14 the first concept column.
		int columnConcepto = writeCabeceraTabla(sheet);
		writeListadoClientes(sheet, listaClientes, columnConcepto);		

		workbook.write();
		workbook.close();		
	    os.close();

		return pathFile;
	}	
		
	/**
	 * Sets auto-size on columns 1 to 13 and writes the fourteen blue-bordered headings in row 0.
	 * It returns the sheet's column count, which is one past the highest column used.
	 */
	private int writeCabeceraTabla(WritableSheet sheet) throws WriteException {
		
		CellView autoSize = cellFormatUtil.cellViewAutoSize();		
		WritableCellFormat cellFormat = cellFormatUtil.cellFormatBlueBorderAll();
		
		int columna = 0, row = 0;
		
		int i = 1;
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		sheet.setColumnView(i++, autoSize);
		
		// cabecera listado
		sheet.addCell(new Label(columna, row, "ORDTE." ,cellFormat));
		sheet.addCell(new Label(columna + 1, row, "CODIGO" ,cellFormat));
		sheet.addCell(new Label(columna + 2, row, "NIF" ,cellFormat));
		sheet.addCell(new Label(columna + 3, row, "NOMBRE" ,cellFormat));
		sheet.addCell(new Label(columna + 4, row, "DOMICILIO" ,cellFormat));
		sheet.addCell(new Label(columna + 5, row, "POBLACION" ,cellFormat));
		sheet.addCell(new Label(columna + 6, row, "PROVINCIA" ,cellFormat));
		sheet.addCell(new Label(columna + 7, row, "C.P." ,cellFormat));
		sheet.addCell(new Label(columna + 8, row, "TELF1",cellFormat));
		sheet.addCell(new Label(columna + 9, row, "TELF2",cellFormat));
		sheet.addCell(new Label(columna + 10, row, "EMAIL" ,cellFormat));
		sheet.addCell(new Label(columna + 11, row, "IBAN" ,cellFormat));
		sheet.addCell(new Label(columna + 12, row, "TITULAR",cellFormat));
		sheet.addCell(new Label(columna + 13, row, "CL.AGRUP",cellFormat));
			
		return sheet.getColumns();
	}
	
	
	/**
	 * Client data starts in row 1, below the header. conceptosRelacion maps each concept
	 * description to its CONCEPTO column for the whole sheet, so a description seen on an earlier
	 * row reuses its pair of columns.
	 */
	private void writeListadoClientes(WritableSheet sheet,  List<Cliente> listaClientes, int columnConcepto) throws WriteException { 
		
		HashMap<String, Integer> conceptosRelacion = new HashMap<String,Integer>();
		
		// Both lists are loaded once per call and then searched linearly for each client.
		List<Poblacion> listaPoblaciones = poblacionManager.getPoblacionesPreload();
		List<Provincia> listaProvincias = provinciaManager.getProvinciasPreload();

		CellView autoSize = cellFormatUtil.cellViewAutoSize();		
		WritableCellFormat cellFormat = cellFormatUtil.cellFormatBorderAll(13);
		
		int row = 1;
		int columna = 0;

		for (Cliente cli : listaClientes) {

			String nomProvincia = "";
			String nomPoblacion = "";

			Poblacion poblacion = findPoblacionByIne(listaPoblaciones, cli.getCodIne());
			
			// The province is looked up only when the town is found; otherwise both names stay "".
			if (poblacion != null) {
				Provincia prv = findProvinciaByCod(listaProvincias, poblacion.getCodigoProvincia());
				nomProvincia = prv != null ? prv.getNombre() : "";
			}

			nomPoblacion = (poblacion != null ? poblacion.getNombre() : "");

			int i = 0;

			String clavesString = getClavesDescripcion(cli.getClavesAgrupacion());
			String conceptosString = getConceptoDescripcion(cli.getCodigosConceptos());
			String importeString = getConceptoImporte(cli.getCodigosConceptos());
					
			sheet.setColumnView(columna + 1, autoSize);
			sheet.addCell(new Label(columna, row, cli.getCodOrdenante(), cellFormat));
			sheet.addCell(new Label(columna + 1, row, cli.getCodigo(),cellFormat));
			sheet.addCell(new Label(columna + 2, row, cli.getNif(),cellFormat));
			sheet.addCell(new Label(columna + 3, row, cli.getNombre(),cellFormat));
			sheet.addCell(new Label(columna + 4, row, cli.getDomicilio(), cellFormat));
			sheet.addCell(new Label(columna + 5, row, nomPoblacion, cellFormat));
			sheet.addCell(new Label(columna + 6, row, nomProvincia, cellFormat));
			sheet.addCell(new Label(columna + 7, row, cli.getCodPostal(), cellFormat));
			sheet.addCell(new Label(columna + 8, row, cli.getTelefono1(), cellFormat));
			sheet.addCell(new Label(columna + 9, row, cli.getTelefono2(), cellFormat));
			sheet.addCell(new Label(columna + 10, row, cli.getEmail(), cellFormat));
			sheet.addCell(new Label(columna + 11, row, cli.getIban(),cellFormat));
			sheet.addCell(new Label(columna + 12, row, cli.getTitularIban(),cellFormat));
			sheet.addCell(new Label(columna + 13, row, clavesString,cellFormat));
							
			// Both builders give one "#"-terminated slot per code, so with the limit -1 the two
			// arrays line up; the trailing and the unmatched slots are empty, and the check below
			// skips them.
			String[] conceptos = conceptosString.split("#", -1);
			String[] importes = importeString.split("#", -1);
			
			// each distinct concepto gets its own pair of columns (CONCEPTO, IMPORTE) appended to the right
			for (int j = 0; j < conceptos.length; j++) {				
				// Example: codes "A1" and "B2", where only A1 is known ("Cuota", 10.50), give
				// "Cuota##" and "10.50##". These split into ["Cuota","",""] and ["10.50","",""],
				// so only j = 0 is written.
				if (!conceptos[j].isEmpty() && !importes[j].isEmpty()) {
					int colConcept;
					WritableCellFormat blueCell = cellFormatUtil.cellFormatBlueBorderAll();
					
					// Example: on the first row, "Cuota" takes columns 14 and 15, and
					// columnConcepto moves to 16. A later row with "Cuota" writes to 14 and 15
					// again, and a new description takes 16 and 17.
					if (conceptosRelacion.containsKey(conceptos[j])) {
						colConcept = conceptosRelacion.get(conceptos[j]);
					} else {
						sheet.setColumnView(columnConcepto, autoSize);
						colConcept = columnConcepto;
						conceptosRelacion.put(conceptos[j], colConcept);
						
					}										
					// The header cells of the pair are written again each time they are used,
					// which leaves the same labels in row 0.
					sheet.addCell(new Label(colConcept, 0, "CONCEPTO", blueCell));
					sheet.addCell(new Label(colConcept, row, conceptos[j], cellFormat));
					
					// Double.valueOf throws NumberFormatException if the amount text is not
					// numeric; the value is written as a numeric cell, not as text.
					Double impo = Double.valueOf(importes[j]);
					
					sheet.setColumnView(colConcept+1, autoSize);
					sheet.addCell(new Label(colConcept+1, 0, "IMPORTE", blueCell));
					sheet.addCell(new jxl.write.Number(colConcept+1, row, impo, cellFormat));
					
					// Reading the column count after writing colConcept+1 points the next new
					// description at the first free column.
					columnConcepto = sheet.getColumns();
				}
			}
			
			row++;
		}
	}
	
	/**
	 * Returns the first town whose code equals the INE code, or null when the code is null, empty
	 * or not found.
	 */
	private Poblacion findPoblacionByIne(List<Poblacion> listaPoblaciones, String ine) {
		if (ine != null && !ine.isEmpty()) {
			for (Poblacion poblacion : listaPoblaciones) {
				if (poblacion.getCodigo().equals(ine)) {
					return poblacion;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the first province with a matching code, or null when the code is null, empty or not
	 * found.
	 */
	private Provincia findProvinciaByCod(List<Provincia> listaProvincias, String cod) {		
		if (cod != null && !cod.isEmpty()) {
			for (Provincia provincia : listaProvincias) {
				if (provincia.getCodigo().equals(cod)) {
					return provincia;
				}
			}
		}
		
		return null;
	}
		
	/**
	 * Each code becomes its description followed by "#", like getConceptoImporte. Codes without a
	 * description give an empty slot.
	 */
	private String getConceptoDescripcion(String codigosConceptos) {
		String descripciones = "";
		if (codigosConceptos != null && !codigosConceptos.isEmpty()) {
			String[] conceptos = codigosConceptos.split(DataUtil.SEPARATORFIELD);
			for (String cod : conceptos) {
				String nombre = getDescripcionConceptoByCodigo(cod);

				descripciones += DataUtil.isNullToEmpty(nombre) + "#";
			}
		}
		return descripciones;
	}
	
	/**
	 * Unlike the concept builders, it leaves out unknown or empty keys altogether, so the result
	 * is not positional. It is only display text for column 13, such as "Norte#Sur#".
	 */
	private String getClavesDescripcion(String claves) {
		String descripciones = "";
		if (claves != null && !claves.isEmpty()) {
			String[] codigos = claves.split(DataUtil.SEPARATORFIELD);
			for (String cod : codigos) {
				String nombre = getDescripcionClaveByCodigo(cod);

				if (nombre != null && !nombre.isEmpty())
					descripciones += nombre + "#";
			}
		}
		return descripciones;
	}

	/**
	 * Adds one "#"-terminated slot per code, empty for unknown codes, so that it lines up slot for
	 * slot with getConceptoDescripcion.
	 */
	private String getConceptoImporte(String codigosConceptos) {
		String importes = "";
		if (codigosConceptos != null && !codigosConceptos.isEmpty()) {
			String[] conceptos = codigosConceptos.split(DataUtil.SEPARATORFIELD);
			for (String cod : conceptos) {
				String importe = getImporteConceptoByCodigo(cod);				
				importes += importe + "#";
			}
		}
		return importes;
	}
	
	
	/**
	 * The first character is the type and the rest is the code: "A12" gives tipo "A" and codigo
	 * "12". The code must have at least one character. Returns the first matching description, or
	 * "" when none matches.
	 */
	private String getDescripcionConceptoByCodigo(String tipoYcodigo) {
		List<Concepto> conceptos = conceptoManager.getConceptosPreload();
		for (Concepto con : conceptos) {
			String tipo = tipoYcodigo.substring(0, 1);
			String cod = tipoYcodigo.substring(1, tipoYcodigo.length());
			if (con.getTipo().equals(tipo) && con.getCodigo().equals(cod)) {
				return con.getDescripcion();
			}
		}
		return "";
	}
	
	
	/**
	 * Uses the same type-plus-code split as the description lookup and returns the matching
	 * concept's amount as text via toString, or "" when none matches.
	 */
	private String getImporteConceptoByCodigo(String tipoYcodigo) {
		List<Concepto> conceptos = conceptoManager.getConceptosPreload();
		for (Concepto con : conceptos) {
			String tipo = tipoYcodigo.substring(0, 1);
			String cod = tipoYcodigo.substring(1, tipoYcodigo.length());
			if (con.getTipo().equals(tipo) && con.getCodigo().equals(cod)) {
				return con.getImporte().toString();
			}
		}
		return "";
	}
	
	
	/**
	 * Guards against a null or empty code and against null list entries before splitting into type
	 * and code; returns "" when nothing matches.
	 */
	private String getDescripcionClaveByCodigo(String tipoYcodigo) {
		List<ClaveAgrupada> claves = claveAgrManager.getClavesAgrupadasPreload();
		if (tipoYcodigo != null && !tipoYcodigo.isEmpty()) {
			for (ClaveAgrupada cla : claves) {
				if (cla != null) {				
					String tipo = tipoYcodigo.substring(0, 1);
					String cod = tipoYcodigo.substring(1, tipoYcodigo.length());
					if (cla.getTipo().equals(tipo) && cla.getCodigo().equals(cod)) {
						return cla.getDescripcion();
					}
				}
			}
		}
		return "";
	}
	
	public PresentadorDAO getPresentadorManager() {
		return presentadorManager;
	}

	public void setPresentadorManager(PresentadorDAO presentadorManager) {
		this.presentadorManager = presentadorManager;
	}

	public String getPathTempClientes() {
		return pathTempClientes;
	}

	public void setPathTempClientes(String pathTempClientes) {
		this.pathTempClientes = pathTempClientes;
	}

	public PoblacionDAO getPoblacionManager() {
		return poblacionManager;
	}

	public void setPoblacionManager(PoblacionDAO poblacionManager) {
		this.poblacionManager = poblacionManager;
	}

	public ProvinciaDAO getProvinciaManager() {
		return provinciaManager;
	}

	public void setProvinciaManager(ProvinciaDAO provinciaManager) {
		this.provinciaManager = provinciaManager;
	}

	public ClaveAgrupadaDAO getClaveAgrManager() {
		return claveAgrManager;
	}

	public void setClaveAgrManager(ClaveAgrupadaDAO claveAgrManager) {
		this.claveAgrManager = claveAgrManager;
	}

	public ConceptoDAO getConceptoManager() {
		return conceptoManager;
	}

	public void setConceptoManager(ConceptoDAO conceptoManager) {
		this.conceptoManager = conceptoManager;
	}

	public void setCellFormatUtil(CellFormatUtils cellFormatUtil) {
		this.cellFormatUtil = cellFormatUtil;
	}

}
