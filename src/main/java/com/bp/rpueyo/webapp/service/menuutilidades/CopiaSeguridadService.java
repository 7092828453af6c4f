/*
 * Copies the database file at pathFileOrigenName into the backup directory under a date-stamped
 * name, then stores a CopiaSeguridad record with the copy's date and path. The record is saved
 * only after the copy completes without an IOException.
 */
package com.bp.rpueyo.webapp.service.menuutilidades;

import com.bp.rpueyo.common.utilidades.copiaseguridad.CopiaSeguridad;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.utilidades.copiaseguridad.CopiaSeguridadDAO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class CopiaSeguridadService {
	
	/**
	 * Joined to the file name with no separator, so it must end with one.
	 */
	private String backupDBPathDestino = "";
	private String pathFileOrigenName = "";
	private CopiaSeguridadDAO copiaSeguridadDao;
	
	public void copyDatabaseFile() {
		
		try
		{
			//Creamos la copia
			Date fecha = new Date();
			// The same Date is used to name the file and to timestamp the record, so the two
			// always agree.
			String pathBackupDBDestino = this.createBackupDB(fecha);
			
			//registramos en base de datos
			this.saveRegistro(fecha,pathBackupDBDestino);
		}
		catch (IOException e)
		{
			// If the copy fails, no record is saved, and the error reaches the caller unchecked.
			throw new RuntimeException(e);
		}

	}

	private void saveRegistro(Date fecha, String pathFile) {
		CopiaSeguridad copia = new CopiaSeguridad();
		copia.setFechaCreacion(fecha);
		copia.setPathFile(pathFile);
		
		// insertarRegistro
		copiaSeguridadDao.saveOrUpdate(copia);		
	}

	private String createBackupDB(Date fecha) throws IOException {
		File sourceFile = new File(pathFileOrigenName);
		
		// For example, a destination of "/bak/" gives "/bak/rpueyo.db3." followed by the formatted
		// date. Two backups whose dates format the same share a name, and the later one overwrites
		// the earlier.
		String pathDestino = this.backupDBPathDestino + "rpueyo.db3." + DataUtil.dateToYYYYMMDD(fecha);
		// Both streams are closed even when the copy fails partway.
		try (FileInputStream fis = new FileInputStream(sourceFile);
				OutputStream os = new FileOutputStream(pathDestino)) {

			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1 KB chunks until read returns -1 at end of file.
			while ((length = fis.read(buffer)) > 0)
			{
				os.write(buffer, 0, length);
			}

			os.flush();
		}
		
		return pathDestino;
	}
	

	public void setBackupDBPathDestino(String backupPathDestino) {
		this.backupDBPathDestino = backupPathDestino;
	}

	public void setPathFileOrigenName(String pathFileOrigenName) {
		this.pathFileOrigenName = pathFileOrigenName;
	}
	
	public void setCopiaSeguridadDao(CopiaSeguridadDAO copiaSeguridadDao) {
		this.copiaSeguridadDao = copiaSeguridadDao;
	}
}
