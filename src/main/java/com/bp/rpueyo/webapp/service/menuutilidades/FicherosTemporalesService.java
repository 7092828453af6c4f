/*
 * Empties and removes three temporary folders, for adeudos, transferencias and cliente error
 * reports, whose paths are set through setters. Returns how many directory entries it went
 * through, as a running total across all three folders.
 */
package com.bp.rpueyo.webapp.service.menuutilidades;

import java.io.File;

public class FicherosTemporalesService {

	private String pathTempTransferencias = "";
	private String pathTempAdeudos = "";
	private String pathTempClientesErrores = "";

	public int borrarCarpetaTemporal() {

		// Counts one for each listed entry; the return values of delete() are not checked.
		int ficherosBorrados = 0;

		 // borrar adeudos temp
		 File carpetaTemporalAdeudos = new File(pathTempAdeudos);
		
		 
		 //borrar los ficheros
		 if(carpetaTemporalAdeudos.exists()){
			 // Here listFiles runs only after the exists check, and the folder itself is removed
			 // inside the same block.
			 File[] f = carpetaTemporalAdeudos.listFiles();
			 
				for(int i=0; i<f.length;i++){
					f[i].delete();
					ficherosBorrados += 1;
				}
				carpetaTemporalAdeudos.delete(); // borramos el propio directorio
		 }

			 
			//borrar transferencias temp
			File carpetaTemporalTransferencias = new File(pathTempTransferencias);
			
			 // listFiles returns null for a missing folder; the exists check below keeps the loop
			 // from reading it.
			 File[] ficherosTemporalTransferencias = carpetaTemporalTransferencias.listFiles();
			
			//borrar los ficheros

			 if(carpetaTemporalTransferencias.exists()){
					for(int i=0; i<ficherosTemporalTransferencias.length;i++){
						ficherosTemporalTransferencias[i].delete();
						ficherosBorrados += 1;
					}		 
			 }
			
			// This runs whether or not the folder existed, and File.delete only reports failure
			// through its return value, which is ignored.
			carpetaTemporalTransferencias.delete(); // borramos el propio directorio

			//borrar clientes errores temp
			File carpetaTemporalClientesErrores = new File(pathTempClientesErrores);
			 // Follows the same order as the transferencias block, listing the files before
			 // checking that the folder exists.
			 File[] ficherosClientesErrores = carpetaTemporalClientesErrores.listFiles();
			 if(carpetaTemporalClientesErrores.exists()){
					for(int i=0; i<ficherosClientesErrores.length;i++){
						ficherosClientesErrores[i].delete();
						ficherosBorrados += 1;
					}	 
			 }
			// A directory can be deleted only once it is empty, so this works only after all its
			// entries were removed.
			carpetaTemporalClientesErrores.delete(); // borramos el propio directorio
		
		//devolvemos el numero de ficheros borrados
		return ficherosBorrados;
	}

	/**
	 * Configured paths; each folder is read from the value set here at the time
	 * borrarCarpetaTemporal runs.
	 */
	public void setPathTempTransferencias(String pathTempTransferencias) {
		this.pathTempTransferencias = pathTempTransferencias;
	}

	public void setPathTempAdeudos(String pathTempAdeudos) {
		this.pathTempAdeudos = pathTempAdeudos;
	}

	public void setPathTempClientesErrores(String pathTempClientesErrores) {
		this.pathTempClientesErrores = pathTempClientesErrores;
	}
}
