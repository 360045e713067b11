/*
 * Batch wrapper whose @Valid list cascades Bean Validation to each
 * TrainingDataSetPictureMarkInfoModel, alongside an unconstrained enterpriseId.
 */
package com.teldatro.paas.api.entity.model;

import java.util.List;

import javax.validation.Valid;

import lombok.Getter;
import lombok.Setter;

import org.springframework.validation.annotation.Validated;

@Getter
@Setter
@Validated
public class TrainingDataSetPictureMarkInfoBatchModel {

    @Valid
    private List<TrainingDataSetPictureMarkInfoModel> models;

    private Integer enterpriseId;
}
