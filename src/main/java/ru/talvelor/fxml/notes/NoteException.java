package ru.talvelor.fxml.notes;

/**
 * class NoteException 
 * 
 * Локальное расширение базового класса Exception 
 */
class NoteException extends Exception{}
